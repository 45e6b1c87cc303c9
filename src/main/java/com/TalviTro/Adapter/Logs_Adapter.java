/*
 * Fills logs_list rows with a booking's log entries from Booking_Detail_Model. Each row shows the
 * date part of the entry's timestamp, its comment and its booking status. The adapter keeps the
 * caller's list and only reads it. It creates one MyViewHolder per inflated row and sets fresh
 * text on each bind.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Models.Booking_Detail_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Logs_Adapter extends RecyclerView.Adapter<Logs_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Booking_Detail_Model.DataBean.LogsBean> logs_list;

    private View.OnClickListener onClickListener;

    public Logs_Adapter(Activity context, ArrayList<Booking_Detail_Model.DataBean.LogsBean> logs_list) {

        this.context = context;
        this.logs_list = logs_list;
    }

    @Override
    public Logs_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.logs_list, parent, false);
        return new Logs_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Logs_Adapter.MyViewHolder holder, final int position) {

        // Takes the date part of the timestamp; a shorter or null date_time throws here.
        holder.tv_update_on.setText("Updated On: " + logs_list.get(position).getDate_time().substring(0, 10));
        holder.tv_log_desc.setText(logs_list.get(position).getComment());
        // The status text is shown as received, with no mapping to other labels or colours.
        holder.tv_log_sts.setText(logs_list.get(position).getBooking_status());

        // The scale animation runs on every bind, including rebinding a recycled row.
        Utils.setScaleAnimation(holder.itemView);
    }


    @Override
    public int getItemCount() {
        return logs_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_log_title, tv_log_desc, tv_update_on, tv_log_sts;

        /**
         * Looks up the row's four text views once, when the row is inflated.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            tv_log_title = itemView.findViewById(R.id.tv_log_title);
            tv_log_desc = itemView.findViewById(R.id.tv_log_desc);
            tv_update_on = itemView.findViewById(R.id.tv_update_on);
            tv_log_sts = itemView.findViewById(R.id.tv_log_sts);

        }

    }
}

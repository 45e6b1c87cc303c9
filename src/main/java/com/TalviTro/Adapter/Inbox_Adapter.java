/*
 * Shows notifications as a read-only list, each row with its title, creation time and description.
 * The caller's list is read by reference at each position, and the rows have no click handling.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Models.Inbox_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Inbox_Adapter  extends RecyclerView.Adapter<Inbox_Adapter.MyViewHolder>{

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Inbox_Model.Data> inbox_list;

    public Inbox_Adapter(Activity context,  ArrayList<Inbox_Model.Data> inbox_list) {

        this.context=context;
        this.inbox_list=inbox_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notification,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.tv_title.setText(inbox_list.get(position).getTitle());
        // created_at is shown exactly as the model returns it, with no date formatting applied.
        holder.tv_update_on.setText(inbox_list.get(position).getCreated_at());
        holder.tv_desc.setText(inbox_list.get(position).getDescription());

        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return inbox_list.size();
    }



    /**
     * Static because the holder needs no outer adapter state, unlike the inner holder classes of
     * the other adapters.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_title,tv_update_on,tv_desc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_title=itemView.findViewById(R.id.tv_title);
            tv_update_on=itemView.findViewById(R.id.tv_update_on);
            tv_desc=itemView.findViewById(R.id.tv_desc);
        }
    }
}

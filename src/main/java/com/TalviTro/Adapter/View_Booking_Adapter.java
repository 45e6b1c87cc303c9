/*
 * Binds the user's bookings to card rows, choosing the "To" label and the provider text from each
 * booking's numeric type. Type 1 doctor bookings can also show an appointment date and time. Each
 * row also shows the booking date, an optional title, the user name from Config and the status.
 * Tapping a card opens either the order details or the booking details screen, passing the booking
 * id as a string.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Booking_Detail_Activity;
import com.TalviTro.Activity.Order_Details_Activity;
import com.TalviTro.Models.View_Booking_Model;
import com.TalviTro.R;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class View_Booking_Adapter extends RecyclerView.Adapter<View_Booking_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<View_Booking_Model.DataBean> booking_list;

    public View_Booking_Adapter(Activity context, ArrayList<View_Booking_Model.DataBean> booking_list) {
        this.context = context;
        this.booking_list = booking_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_booking_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The appointment line is hidden first because only the type 1 branch can show it again.
        // Without this, a recycled holder could keep a previous doctor row's appointment line on a
        // pharmacy or lab row.
        holder.tv_appoint_date_time.setVisibility(View.GONE);
        if (booking_list.get(position).getType()==1){
            holder.tv_book_by.setText("To: Doctor");
            // The check is case-sensitive and matches "Dr" anywhere in the name. A name that
            // already holds it is shown as is, and any other name, such as "X", becomes "Dr. X".
            if (booking_list.get(position).getDname().contains("Dr")){
                holder.tv_to_order.setText(booking_list.get(position).getDname());
            }else {
                holder.tv_to_order.setText("Dr. " + booking_list.get(position).getDname());
            }
            // An empty booking date hides the line. A non-empty one must be at least ten
            // characters long, or the substring below throws.
            if (booking_list.get(position).getBooking_date().isEmpty()|| booking_list.get(position).getBooking_date().equalsIgnoreCase("")){
                holder.tv_appoint_date_time.setVisibility(View.GONE);
            }else {
                holder.tv_appoint_date_time.setVisibility(View.VISIBLE);
                // Keeps the first ten characters of the booking date and appends the booking time
                // after a space.
                holder.tv_appoint_date_time.setText("Appontment Date & Time: " + booking_list.get(position).getBooking_date().substring(0, 10)+" "+booking_list.get(position).getBooking_time());
            }
        }else if (booking_list.get(position).getType()==2){
            holder.tv_book_by.setText("To: Pharmacy");
            holder.tv_to_order.setText("Pharmacy: "+booking_list.get(position).getPname());
        }else if (booking_list.get(position).getType()==3||booking_list.get(position).getType()==5){
            holder.tv_book_by.setText("To: Lab");
            holder.tv_to_order.setText("Lab: "+booking_list.get(position).getLname());
        }else if (booking_list.get(position).getType()==4){
            holder.tv_book_by.setText("To: Sehat Sahayak");
            holder.tv_to_order.setText("Sehat Sahayak");
        }else if (booking_list.get(position).getType()==6){
            holder.tv_book_by.setText("To: Healthcare");
            // A zero home healthcare id shows the fixed Sehat Sahayak text instead of the
            // healthcare name.
            if (booking_list.get(position).getHomehealthcare_hhid()==0){
                holder.tv_to_order.setText("Healthcare: Sehat Sahayak");
            }else {
                holder.tv_to_order.setText("Healthcare: "+booking_list.get(position).getHname());
            }

        }
        // Like the appointment date, created_at must hold at least ten characters; only that
        // prefix is shown.
        holder.tv_book_date.setText("B. Date: "+booking_list.get(position).getCreated_at().substring(0, 10));
        if (booking_list.get(position).getTitle().isEmpty()|| booking_list.get(position).getTitle().equalsIgnoreCase("")){
            holder.tv_booking_title.setVisibility(View.GONE);
        }else {
            holder.tv_booking_title.setVisibility(View.VISIBLE);
            holder.tv_booking_title.setText("Title: " + booking_list.get(position).getTitle());
        }
        // The name comes from Config.getUserName(), not from the booking, so every row shows the
        // same name.
        holder.tv_customer_name.setText("Name: "+ Config.getUserName());
        holder.tv_sts.setText(booking_list.get(position).getBooking_status());

        holder.card_presc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position was captured when the row was bound, and the list is read again at
                // click time. A title of "Online Order" (ignoring case) leads to
                // Order_Details_Activity, and every other title leads to Booking_Detail_Activity.
                if (booking_list.get(position).getTitle().equalsIgnoreCase("Online Order")){
                    Intent intent = new Intent(context, Order_Details_Activity.class);
                    intent.putExtra("bookingid", ""+booking_list.get(position).getId());
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, Booking_Detail_Activity.class);
                    intent.putExtra("bookingid", ""+booking_list.get(position).getId());
                    context.startActivity(intent);
                }

            }
        });

        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return booking_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_book_by, tv_to_order, tv_sts, tv_customer_name;
        private TextView tv_booking_title, tv_book_date, tv_appoint_date_time;
        private CardView card_presc;

        /**
         * All eight views are looked up once per holder, so binds only set their text and
         * visibility.
         */
        public MyViewHolder(View view) {
            super(view);
            card_presc = view.findViewById(R.id.card_presc);
            tv_book_by = view.findViewById(R.id.tv_book_by);
            tv_book_date = view.findViewById(R.id.tv_book_date);
            tv_to_order = view.findViewById(R.id.tv_to_order);
            tv_booking_title = view.findViewById(R.id.tv_booking_title);
            tv_customer_name = view.findViewById(R.id.tv_customer_name);
            tv_appoint_date_time = view.findViewById(R.id.tv_appoint_date_time);
            tv_sts = view.findViewById(R.id.tv_sts);
        }
    }
}

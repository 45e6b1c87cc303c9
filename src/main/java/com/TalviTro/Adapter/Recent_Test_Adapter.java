/*
 * Lists the user's recent bookings as cards. Each card shows the user name from Config, the
 * booking title, the first ten characters of its creation time, a provider name and the booking
 * status. onBindViewHolder chooses the field for the provider name from the booking type. A tap
 * opens Order_Details_Activity for bookings titled "Online Order" and Booking_Detail_Activity for
 * all other bookings, passing the booking id as the string extra "bookingid".
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Booking_Detail_Activity;
import com.TalviTro.Activity.Order_Details_Activity;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.R;
import com.TalviTro.pref.Config;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Recent_Test_Adapter extends RecyclerView.Adapter<Recent_Test_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Home_Services_Model.BookingBean> recent_list;
    private View.OnClickListener onClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_dr_name,tv_user_name,tv_issue,tv_consult_sts,tv_sts,tv_booking_date;
        private CardView card_recent;
        public MyViewHolder(View view) {
            super(view);

            tv_dr_name=view.findViewById(R.id.tv_dr_name);
            tv_user_name=view.findViewById(R.id.tv_user_name);
            tv_issue=view.findViewById(R.id.tv_issue);
            tv_sts=view.findViewById(R.id.tv_sts);
            tv_booking_date=view.findViewById(R.id.tv_booking_date);
            card_recent=view.findViewById(R.id.card_recent);
        }
    }

    public Recent_Test_Adapter(Activity context, ArrayList<Home_Services_Model.BookingBean> recent_list) {
        this.context = context;
        this.recent_list = recent_list;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recent_test_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Every row shows the same name, read from Config rather than from the booking.
        holder.tv_user_name.setText(Config.getUserName());
        holder.tv_issue.setText(recent_list.get(position).getTitle());
        // substring(0,10) keeps the first ten characters; a created_at shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        holder.tv_booking_date.setText(recent_list.get(position).getCreated_at().substring(0,10));

        // The type chooses the name source: 1 uses dname, 2 pname, 3 and 5 lname, and 4 a fixed
        // label. Type 6 uses either that label or hname. Any other type sets nothing, so a reused
        // holder keeps the text from its earlier binding.
        if(recent_list.get(position).getType()==1){
            // contains is case-sensitive and matches anywhere in the name, so a name with "Dr"
            // even mid-word is shown unchanged, while one with only lowercase "dr" still gets the
            // prefix.
            if(recent_list.get(position).getDname().contains("Dr")){
                holder.tv_dr_name.setText(recent_list.get(position).getDname());
            } else {
                holder.tv_dr_name.setText("Dr. " + recent_list.get(position).getDname());
            }
        }else if(recent_list.get(position).getType()==2){

            holder.tv_dr_name.setText(recent_list.get(position).getPname());

        }else if(recent_list.get(position).getType()==3 || recent_list.get(position).getType()==5){

            holder.tv_dr_name.setText(recent_list.get(position).getLname());

        }else if(recent_list.get(position).getType()==4){

            holder.tv_dr_name.setText("Sehat Sahayak");

        }else if(recent_list.get(position).getType()==6){

            // An hhid of 0 shows the fixed label; any other value shows hname.
            if (recent_list.get(position).getHomehealthcare_hhid() == 0) {
                holder.tv_dr_name.setText("Sehat Sahayak");
            }else {
                holder.tv_dr_name.setText(recent_list.get(position).getHname());
            }
        }




        holder.tv_sts.setText(recent_list.get(position).getBooking_status());


        holder.card_recent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The comparison ignores case, so a title of "online order" also opens the order
                // details screen.
                if(recent_list.get(position).getTitle().equalsIgnoreCase("Online Order")){
                    Intent in=new Intent(context, Order_Details_Activity.class);
                    // Both branches pass the id concatenated to a String under the same
                    // "bookingid" key.
                    in.putExtra("bookingid",""+recent_list.get(position).getId());
                    context.startActivity(in);
                } else {
                    Intent in = new Intent(context, Booking_Detail_Activity.class);
                    in.putExtra("bookingid", "" + recent_list.get(position).getId());
                    context.startActivity(in);
                }

            }
        });




        // Called on every bind, including each time a reused card is bound again.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return recent_list.size();
    }
}

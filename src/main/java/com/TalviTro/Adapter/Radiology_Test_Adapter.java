/*
 * Shows radiology test packages as a scrollable list, one card per entry of the list given to the
 * constructor. RecyclerView calls onCreateViewHolder to inflate a card and cache its views in
 * MyViewHolder. It then calls onBindViewHolder to fill that card for one position with the title,
 * the test list, a struck-through actual price, the discounted price and a computed percent-off
 * label. Tapping a card opens Test_Details_Activity with the checkup kind and the entry's test id
 * as string extras. The constructor keeps the caller's list itself, so changes to that list need a
 * notify call before the RecyclerView shows them.
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Test_Details_Activity;
import com.TalviTro.Models.Radiology_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Radiology_Test_Adapter extends RecyclerView.Adapter<Radiology_Test_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Radiology_Model.DataBean> radiology_list;
    private View.OnClickListener onClickListener;
    /**
     * Shared by every bind and overwritten there, so it only ever holds the percentage of the most
     * recently bound row.
     */
    double discount;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_checkup_name, tv_test_name, tv_mrp, tv_price,tv_no_discount;
        private CardView card_full_checkup;


        public MyViewHolder(View view) {
            super(view);
            card_full_checkup=view.findViewById(R.id.card_full_checkup);
            tv_checkup_name=view.findViewById(R.id.tv_checkup_name);
            tv_test_name=view.findViewById(R.id.tv_test_name);
            tv_no_discount=view.findViewById(R.id.tv_no_discount);
            tv_mrp=view.findViewById(R.id.tv_mrp);
            tv_price=view.findViewById(R.id.tv_price);
            // The strike-through flag is added once when the holder is created, so every later
            // binding of a reused holder keeps the actual price crossed out.
            tv_mrp.setPaintFlags(tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

    public Radiology_Test_Adapter(Activity context, ArrayList<Radiology_Model.DataBean> radiology_list) {
        this.context = context;
        this.radiology_list = radiology_list;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.radiology_test_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // percentage saved on the actual price
        discount=Double.parseDouble(radiology_list.get(position).getDiscounted_price())/Double.parseDouble(radiology_list.get(position).getActual_price());
        discount=discount*100.0;
        // Example: discounted 800 and actual 1000 give 0.8, then 80, then 20, which is shown as
        // "20.00% OFF".
        discount=100.0-discount;
        holder.tv_checkup_name.setText(radiology_list.get(position).getTitle());
        holder.tv_test_name.setText(radiology_list.get(position).getTestlist());
        holder.tv_mrp.setText("₹ "+radiology_list.get(position).getActual_price());
        holder.tv_price.setText("₹ "+radiology_list.get(position).getDiscounted_price());

        // %.2f rounds to two decimals and uses the default locale for the digits and the decimal
        // separator.
        holder.tv_no_discount.setText(String.format("%.2f", discount)+"% OFF");

        // A new listener is set on each bind with the position given then, so a reused card opens
        // the entry it currently shows.
        holder.card_full_checkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in=new Intent(context, Test_Details_Activity.class);
                in.putExtra("checkup","Radiology");
                // Concatenating with "" turns the id into text, so the extra is stored as a
                // String.
                in.putExtra("testid",""+radiology_list.get(position).getTid());
                context.startActivity(in);


            }
        });

        // Called on every bind, including each time a reused card is bound again.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return radiology_list.size();
    }
}

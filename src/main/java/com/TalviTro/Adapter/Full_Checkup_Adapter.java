/*
 * Turns a list of full-body checkup records into tappable card rows for a RecyclerView.
 * onCreateViewHolder inflates full_checkup_list and MyViewHolder looks up its views once.
 * onBindViewHolder then fills them for one position with the image, title, struck-through MRP,
 * sale price and a computed percentage off. Tapping a card opens Test_Details_Activity for that
 * record's test id. The list is kept by reference, so whoever changes it must notify the adapter.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Test_Details_Activity;
import com.TalviTro.Models.Full_Body_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Full_Checkup_Adapter extends RecyclerView.Adapter<Full_Checkup_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Full_Body_Model.DataBean> full_check_list;
    private View.OnClickListener onClickListener;
    /**
     * Scratch value shared by all binds; it holds only the row currently being bound and carries
     * nothing over between rows.
     */
    double discount;


    public Full_Checkup_Adapter(Activity context, ArrayList<Full_Body_Model.DataBean> full_check_list) {
        this.context = context;
        this.full_check_list = full_check_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.full_checkup_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Both prices arrive as strings and are parsed here; e.g. 750 on an MRP of 1000 gives
        // 0.75, then 75, then 100 − 75 = 25, shown as "25.00% OFF". A sale price above MRP, e.g.
        // 1200 on 1000, ends up negative: "-20.00% OFF".
        discount = Double.parseDouble(full_check_list.get(position).getDiscounted_price()) / Double.parseDouble(full_check_list.get(position).getActual_price());
        discount = discount * 100;
        discount = 100 - discount;

        Utils.loadImageUsingGlidePlaceHolder(context, full_check_list.get(position).getImage(), holder.img_test, R.mipmap.square_logo);

        holder.tv_checkup_name.setText(full_check_list.get(position).getTitle());
        holder.tv_no_test.setText(full_check_list.get(position).getTitle());
        // "%.2f" rounds to two decimals, so a third off prints as 33.33, using the default
        // locale's decimal separator.
        holder.tv_no_discount.setText(String.format("%.2f", discount) + "% OFF");
        holder.tv_mrp.setText("₹ " + full_check_list.get(position).getActual_price());
        holder.tv_price.setText("₹ " + full_check_list.get(position).getDiscounted_price());

        // The listener captures the position from this bind and reads the list at that index when
        // the card is tapped.
        holder.card_full_checkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Test_Details_Activity.class);
                // The detail screen gets the fixed label "Full Body" plus the test id, turned into
                // a String by concatenation with "".
                intent.putExtra("checkup", "Full Body");
                intent.putExtra("testid", "" + full_check_list.get(position).getTid());
                context.startActivity(intent);

            }
        });

        // Runs on every bind, so recycled rows animate again as they scroll back into view.
        Utils.setScaleAnimation(holder.itemView);

    }

    @Override
    public int getItemCount() {
        return full_check_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_no_discount, tv_checkup_name, tv_no_test, tv_mrp, tv_price;
        private CardView card_full_checkup;
        private ImageView img_test;


        /**
         * Views are found once per holder and reused across every position this holder is bound
         * to.
         */
        public MyViewHolder(View view) {
            super(view);

            card_full_checkup = view.findViewById(R.id.card_full_checkup);
            tv_checkup_name = view.findViewById(R.id.tv_checkup_name);
            img_test = view.findViewById(R.id.img_test);
            tv_no_test = view.findViewById(R.id.tv_no_test);
            tv_no_discount = view.findViewById(R.id.tv_no_discount);
            tv_mrp = view.findViewById(R.id.tv_mrp);
            tv_price = view.findViewById(R.id.tv_price);

            // OR-ing in the flag keeps any paint flags already on the view; since it is set per
            // holder, every recycled row keeps the strike-through.
            tv_mrp.setPaintFlags(tv_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}

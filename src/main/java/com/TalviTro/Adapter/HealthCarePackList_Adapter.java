/*
 * Lists the packages of one healthcare provider (Healthcare_Details_Model.Data.Packages) as cards.
 * Each card shows an image, title, struck-through MRP, sale price and a percentage off.
 * onBindViewHolder computes the percentage with fallbacks for bad prices and fills the views
 * cached by MyViewHolder. A tap opens Pack_Details_Activity and hands over the package's id,
 * provider id, image, title, prices and description as string extras, so the detail screen
 * receives the displayed values directly.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Pack_Details_Activity;
import com.TalviTro.Models.Healthcare_Details_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class HealthCarePackList_Adapter extends RecyclerView.Adapter<HealthCarePackList_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Healthcare_Details_Model.Data.Packages> healthpack_list;
    private View.OnClickListener onClickListener;
    /**
     * Reused by every bind to hold the current row's percentage off; no value is carried between
     * rows.
     */
    double discount;

    public HealthCarePackList_Adapter(Activity context, ArrayList<Healthcare_Details_Model.Data.Packages> healthpack_list) {
        this.context = context;
        this.healthpack_list = healthpack_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.healthpackcare_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Same calculation as the other lists: 400 sale on 500 MRP gives 80%, so "20.00% OFF".
        // A missing or non-numeric price, or a zero MRP, shows "0.00% OFF".
        try {
            discount = Double.parseDouble(healthpack_list.get(position).getDiscounted_price()) / Double.parseDouble(healthpack_list.get(position).getActual_price());
        } catch (NumberFormatException | NullPointerException e) {
            discount = 1;
        }
        // Double division by a zero MRP does not throw: it yields Infinity, or NaN for 0/0. This
        // line maps both back to a ratio of 1, which becomes 0 after the two steps below.
        if (Double.isNaN(discount) || Double.isInfinite(discount)) discount = 1;
        discount = discount * 100;
        // A sale price above MRP is not clamped; 600 on 500 gives a ratio of 1.2, then 120, shown
        // as "-20.00% OFF".
        discount = 100 - discount;

        Utils.loadImageUsingGlidePlaceHolder(context, healthpack_list.get(position).getImage(), holder.img_healthpack, R.mipmap.square_logo);

        holder.tv_healthpack_name.setText(healthpack_list.get(position).getTitle());
        holder.tv_healthpack_discount.setText(String.format("%.2f", discount) + "% OFF");
        holder.tv_healthpack_mrp.setText("₹ " + healthpack_list.get(position).getActual_price());
        // The MRP row gets only the rupee sign while the sale row adds the "S. Price" label; both
        // show the raw strings, not the parsed numbers.
        holder.tv_healthpack_price.setText("S. Price ₹ " + healthpack_list.get(position).getDiscounted_price());

        // The click handler reads the list at the position captured during this bind.
        holder.card_healthpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Pack_Details_Activity.class);
                // Each extra is "" + value, so a getter returning null arrives on the detail
                // screen as the text "null".
                intent.putExtra("pack_id", "" + healthpack_list.get(position).getPack_id());
                intent.putExtra("pack_hhid", "" + healthpack_list.get(position).getHhid());
                intent.putExtra("pack_img", "" + healthpack_list.get(position).getImage());
                intent.putExtra("pack_name", "" + healthpack_list.get(position).getTitle());
                intent.putExtra("pack_mrp", "" + healthpack_list.get(position).getActual_price());
                intent.putExtra("pack_price", "" + healthpack_list.get(position).getDiscounted_price());
                intent.putExtra("pack_desc", "" + healthpack_list.get(position).getDescription());
                context.startActivity(intent);

            }
        });

        // Animates the row each time it is bound, recycled rows included.
        Utils.setScaleAnimation(holder.itemView);

    }

    @Override
    public int getItemCount() {
        return healthpack_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView img_healthpack;
        private TextView tv_healthpack_name, tv_healthpack_mrp, tv_healthpack_discount, tv_healthpack_price;
        private CardView card_healthpack;
        Button btn_view, btn_ordr_dr;

        /**
         * All lookups run once per holder; the strike-through flag set below therefore applies to
         * every position this holder later shows.
         */
        public MyViewHolder(View view) {
            super(view);

            img_healthpack = view.findViewById(R.id.img_healthpack);
            tv_healthpack_name = view.findViewById(R.id.tv_healthpack_name);
            tv_healthpack_mrp = view.findViewById(R.id.tv_healthpack_mrp);
            tv_healthpack_price = view.findViewById(R.id.tv_healthpack_price);
            tv_healthpack_discount = view.findViewById(R.id.tv_healthpack_discount);
            card_healthpack = view.findViewById(R.id.card_healthpack);
            btn_view = view.findViewById(R.id.btn_view);
            btn_ordr_dr = view.findViewById(R.id.btn_ordr_dr);

            // OR-ing adds strike-through without clearing flags the view already has.
            tv_healthpack_mrp.setPaintFlags(tv_healthpack_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

}

/*
 * Shows healthcare providers as card rows with picture, name, address, phone, email and a discount
 * badge that may be hidden. Rows are inflated from healthcare_list, and MyViewHolder caches their
 * views. onBindViewHolder copies one HealthCareList_Model.Data into them and decides whether the
 * badge appears and how it is worded. Tapping a card starts HealthCare_Detail_Activity with that
 * provider's hhid. The same list object the caller passes in is read on every bind and tap.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.HealthCare_Detail_Activity;
import com.TalviTro.Models.HealthCareList_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class HealthCareList_Adapter extends RecyclerView.Adapter<HealthCareList_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<HealthCareList_Model.Data> healthcare_list;
    private View.OnClickListener onClickListener;

    public HealthCareList_Adapter(Activity context, ArrayList<HealthCareList_Model.Data> healthcare_list) {
        this.context = context;
        this.healthcare_list = healthcare_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.healthcare_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        Utils.loadImageUsingGlidePlaceHolder(context, healthcare_list.get(position).getProfile_pic(), holder.img_healthcare, R.mipmap.square_logo);

        holder.tv_healthcare_name.setText(healthcare_list.get(position).getName());
        // Labels are prefixed inline; a null field concatenates as the text "null" rather than
        // failing.
        holder.tv_healthcare_address.setText("Loc. : " + healthcare_list.get(position).getAddress());
        holder.tv_healthcare_mob.setText("Phone " + healthcare_list.get(position).getContact_no());
        holder.tv_healthcare_email.setText("Email :" + healthcare_list.get(position).getEmail());

        // The badge is hidden for a null discount and for "0" or "0%" in any letter case. Every
        // branch sets visibility explicitly because a recycled holder may still show the previous
        // row's badge.
        if (healthcare_list.get(position).getDiscount() != null) {

            if (healthcare_list.get(position).getDiscount().equalsIgnoreCase("0") || healthcare_list.get(position).getDiscount().equalsIgnoreCase("0%")) {
                holder.tv_healthcare_discount.setVisibility(View.GONE);
            } else {
                holder.tv_healthcare_discount.setVisibility(View.VISIBLE);
                // The discount may come with or without its percent sign; "15%" and "15" both end
                // up as "Get 15% Discount".
                if (healthcare_list.get(position).getDiscount().contains("%")) {
                    holder.tv_healthcare_discount.setText("Get " + healthcare_list.get(position).getDiscount() + " Discount");
                } else {
                    holder.tv_healthcare_discount.setText("Get " + healthcare_list.get(position).getDiscount() + "% Discount");
                }
            }

        } else {
            holder.tv_healthcare_discount.setVisibility(View.GONE);
        }

        holder.card_healthcare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, HealthCare_Detail_Activity.class);
                // The provider id goes as a String extra under "hhid"; concatenation with ""
                // converts whatever type the getter returns.
                intent.putExtra("hhid", "" + healthcare_list.get(position).getHhid());
                context.startActivity(intent);

            }
        });

        // Runs the row's scale animation on every bind, including rebinds of recycled holders.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return healthcare_list.size();
    }

    /**
     * Holds the row's views so that binding does no further findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView img_healthcare;
        private TextView tv_healthcare_name, tv_healthcare_mob, tv_healthcare_email, tv_healthcare_discount, tv_healthcare_address;
        private CardView card_healthcare;

        public MyViewHolder(View view) {
            super(view);

            img_healthcare = view.findViewById(R.id.img_healthcare);
            tv_healthcare_name = view.findViewById(R.id.tv_healthcare_name);
            tv_healthcare_address = view.findViewById(R.id.tv_healthcare_address);
            tv_healthcare_mob = view.findViewById(R.id.tv_healthcare_mob);
            tv_healthcare_email = view.findViewById(R.id.tv_healthcare_email);
            tv_healthcare_discount = view.findViewById(R.id.tv_healthcare_discount);
            card_healthcare = view.findViewById(R.id.card_healthcare);


        }
    }
}

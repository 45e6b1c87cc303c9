/*
 * Lists labs as clickable cards showing photo, name, email, address and an optional discount
 * badge. The discount text is normalised so that values with or without a percent sign read the
 * same, and zero or missing discounts hide the badge. Tapping a card opens
 * Pharmacy_Detail_Activity, marked as a lab, with the lab's id.
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Models.Lab_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class LabMapList_Adapter extends RecyclerView.Adapter<LabMapList_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Lab_List_Model.Data> labs_list;

    public LabMapList_Adapter(Activity context, ArrayList<Lab_List_Model.Data> labs_list) {

        this.context=context;
        this.labs_list=labs_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_common,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // profile_pic is passed as-is, with no base URL prefix.
        Utils.loadImageUsingGlidePlaceHolder(context,labs_list.get(position).getProfile_pic(),holder.image_name,R.mipmap.square_logo);
        holder.tv_name.setText(labs_list.get(position).getName());
        holder.tv_lab_email.setText("Email :"+labs_list.get(position).getEmail());
        // Html.fromHtml interprets any markup in the address; the "Address :" prefix is part of
        // the parsed string.
        holder.tv_address.setText(Html.fromHtml("Address :"+labs_list.get(position).getAddress()));
        // A null discount falls to the else branch and hides the badge, which also avoids calling
        // equalsIgnoreCase on null.
        if (labs_list.get(position).getDiscount() != null) {
            // Only the exact strings "0" and "0%" count as zero; "0.0" or "00" would still show a
            // badge.
            if (labs_list.get(position).getDiscount().equalsIgnoreCase("0")||labs_list.get(position).getDiscount().equalsIgnoreCase("0%")) {
                holder.tv_discount_fee.setVisibility(View.GONE);
            }
            else {
                // Visibility is set in both branches, so a recycled row that hid the badge shows
                // it again.
                holder.tv_discount_fee.setVisibility(View.VISIBLE);
                // For example, "15%" gives "Get 15% Discount" and "15" also gives "Get 15%
                // Discount", because the percent sign is added only when it is missing.
                if (labs_list.get(position).getDiscount().contains("%")) {
                    holder.tv_discount_fee.setText("Get " + labs_list.get(position).getDiscount() + " Discount");
                } else {
                    holder.tv_discount_fee.setText("Get " + labs_list.get(position).getDiscount() + "% Discount");
                }
            }
        } else {
            holder.tv_discount_fee.setVisibility(View.GONE);
        }


        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The "Lab" name extra sends the pharmacy detail screen to lab mode, and the lid
                // is passed as a String through concatenation with "".
                Intent intent = new Intent(context, Pharmacy_Detail_Activity.class);
                intent.putExtra("name","Lab");
                intent.putExtra("lid", ""+labs_list.get(position).getLid());
                context.startActivity(intent);
            }
        });
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return labs_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{


        private RoundedImageView image_name;
        private TextView tv_name,tv_lab_email,tv_discount_fee,tv_address;
        private CardView card_main;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            image_name=itemView.findViewById(R.id.image_name);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_lab_email=itemView.findViewById(R.id.tv_lab_email);
            tv_discount_fee=itemView.findViewById(R.id.tv_discount_fee);
            tv_address=itemView.findViewById(R.id.tv_address);
            card_main=itemView.findViewById(R.id.card_main);
        }
    }
}

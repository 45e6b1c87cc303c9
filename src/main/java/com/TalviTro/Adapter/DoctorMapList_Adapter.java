/*
 * Shows doctors as rows with picture, name, email, address and fee, and opens
 * Doctor_Detail_Activity for the tapped row. onCreateViewHolder inflates row_common rows,
 * MyViewHolder finds their views, and onBindViewHolder fills them from doctor_list by position.
 * The fee line is hidden when there is no fee to show. The tapped doctor's did goes to the next
 * screen as the string extra "did".
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Models.Dr_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class DoctorMapList_Adapter extends RecyclerView.Adapter<DoctorMapList_Adapter.MyViewHolder> {

    private ArrayList<Dr_List_Model.Data> doctor_list;
    private Activity context;
    private View.OnClickListener onClickListener;


    public DoctorMapList_Adapter(Activity context, ArrayList<Dr_List_Model.Data> doctor_list) {
        this.context = context;
        this.doctor_list = doctor_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.row_common, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The placeholder here is R.mipmap.square_logo.
        Utils.loadImageUsingGlidePlaceHolder(context, doctor_list.get(position).getProfile_pic(), holder.image_name, R.mipmap.square_logo);

        holder.tv_name.setText(doctor_list.get(position).getName());
        holder.tv_lab_email.setText("Email :" + doctor_list.get(position).getEmail());
        // The address passes through Html.fromHtml, so any HTML tags in it are rendered as
        // formatting rather than shown as text.
        holder.tv_address.setText(Html.fromHtml("Address :" + doctor_list.get(position).getAddress()));


        // The fee line is hidden when fees is null, "0" or "0%" (the compare ignores case).
        // Otherwise it shows "Fee: ₹ " plus the raw value, so "500" gives "Fee: ₹ 500" and "10%"
        // gives "Fee: ₹ 10%".
        if (doctor_list.get(position).getFees() != null) {
            if (doctor_list.get(position).getFees().equalsIgnoreCase("0") || doctor_list.get(position).getFees().equalsIgnoreCase("0%")) {
                holder.tv_discount_fee.setVisibility(View.GONE);
            } else {
                // Visibility is set back to visible because rows are recycled. A holder hidden for
                // a zero fee would otherwise stay hidden for the next doctor bound into it.
                holder.tv_discount_fee.setVisibility(View.VISIBLE);


                if (doctor_list.get(position).getFees().contains("%")) {
                    holder.tv_discount_fee.setText("Fee: ₹ " + doctor_list.get(position).getFees());
                } else {
                    holder.tv_discount_fee.setText("Fee: ₹ " + doctor_list.get(position).getFees());
                }
            }
        } else {
            holder.tv_discount_fee.setVisibility(View.GONE);
        }


        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Doctor_Detail_Activity.class);
                // did is sent as a string with + "", so the detail screen reads it as a String
                // extra.
                intent.putExtra("did", doctor_list.get(position).getDid() + "");
                context.startActivity(intent);


            }
        });

        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return doctor_list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView card_main;
        private RoundedImageView image_name;
        private TextView tv_name, tv_lab_email, tv_discount_fee, tv_address;


        public MyViewHolder(View view) {
            super(view);

            image_name = view.findViewById(R.id.image_name);
            tv_name = view.findViewById(R.id.tv_name);
            tv_lab_email = view.findViewById(R.id.tv_lab_email);
            tv_discount_fee = view.findViewById(R.id.tv_discount_fee);
            tv_address = view.findViewById(R.id.tv_address);
            card_main = view.findViewById(R.id.card_main);


        }
    }


}

/*
 * Shows partner hospitals as image cards. Tapping a card starts Hospital_Page_Activity and passes
 * the hospital's hid as a String extra. The list is kept by reference, and getItemCount reads its
 * current size.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Hospital_Page_Activity;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Partner_Hospital_Adapter extends RecyclerView.Adapter<Partner_Hospital_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list;
    private View.OnClickListener onClickListener;

    public Partner_Hospital_Adapter(Activity context, ArrayList<Home_Services_Model.HospitalsBean> partner_hosp_list) {
        this.context = context;
        this.partner_hosp_list = partner_hosp_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.partner_hosp_list, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The R.mipmap.square_logo resource is passed as the placeholder for the hospital image.
        Utils.loadImageUsingGlidePlaceHolder(context,partner_hosp_list.get(position).getImage(),holder.img_hospital, R.mipmap.square_logo);

        // A new listener is attached on each bind, so a recycled card opens the hospital now shown
        // in it. The position is the one captured at bind time.
        holder.card_full_checkup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, Hospital_Page_Activity.class);
                // Concatenating with "" stores hid as a String. For example, 12 becomes "12", so
                // the receiving activity must read the "hid" extra as a String.
                intent.putExtra("hid",partner_hosp_list.get(position).getHid()+"");
                context.startActivity(intent);
            }
        });

        Utils.setScaleAnimation(holder.itemView);
    }


    @Override
    public int getItemCount() {
        return partner_hosp_list.size();
    }

    /**
     * Caches the card and image views of one partner_hosp_list row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_hospital;
        private CardView card_full_checkup;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            card_full_checkup=itemView.findViewById(R.id.card_full_checkup);
            img_hospital=itemView.findViewById(R.id.img_hospital);

        }
    }

}

/*
 * Lists pharmacies in the shared row_common layout. Each row shows the name, email, HTML-rendered
 * address and an optional discount badge. Tapping the card starts Pharmacy_Detail_Activity and
 * passes "Phar" as "name" and the pharmacy id as "pid". The list is kept by reference, and
 * getItemCount reads its size.
 */
package com.TalviTro.Adapter;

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
import com.TalviTro.Models.Pharmacy_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class PharmacyMapList_Adapter extends RecyclerView.Adapter<PharmacyMapList_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Pharmacy_List_Model.Data> pharmacy_list;

    private View.OnClickListener onClickListener;

    public PharmacyMapList_Adapter(Activity context, ArrayList<Pharmacy_List_Model.Data> pharmacy_list) {
        this.context = context;
        this.pharmacy_list = pharmacy_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_common, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Utils.loadImageUsingGlidePlaceHolder(context, pharmacy_list.get(position).getProfile_pic(),holder.image_name, R.mipmap.square_logo);

        holder.tv_name.setText(pharmacy_list.get(position).getName());
        holder.tv_lab_email.setText("Email :" +pharmacy_list.get(position).getEmail());
        // Html.fromHtml parses the whole string, "Address :" prefix included, so markup in the
        // address is rendered rather than shown as text.
        holder.tv_address.setText(Html.fromHtml("Address :" +pharmacy_list.get(position).getAddress()));

        // Visibility is set on every branch, so a recycled row never keeps the previous pharmacy's
        // badge. A null, "0" or "0%" discount hides the badge.
        if (pharmacy_list.get(position).getDiscount()!=null){
            // Only those exact strings hide the badge. Any other value, such as "00" or "0.0",
            // still shows it.
            if (pharmacy_list.get(position).getDiscount().equalsIgnoreCase("0") || pharmacy_list.get(position).getDiscount().equalsIgnoreCase("0%")){
                holder.tv_discount_fee.setVisibility(View.GONE);
            }else{
                holder.tv_discount_fee.setVisibility(View.VISIBLE);
                // The percent sign is added only when missing. "10" becomes "Get 10% Discount",
                // and "15%" becomes "Get 15% Discount".
                if (pharmacy_list.get(position).getDiscount().contains("%")){
                    holder.tv_discount_fee.setText("Get "+pharmacy_list.get(position).getDiscount()+" Discount");
                }else{
                    holder.tv_discount_fee.setText("Get "+pharmacy_list.get(position).getDiscount()+"% Discount");
                }
            }

        }else{
            holder.tv_discount_fee.setVisibility(View.GONE);
        }

        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed "name" value "Phar" and the "pid" extra match what Pharmacy_Adapter
                // sends to the same activity.
                Intent intent=new Intent(context, Pharmacy_Detail_Activity.class);
                intent.putExtra("name","Phar");
                // The pid is sent as a String by concatenating it with "".
                intent.putExtra("pid",pharmacy_list.get(position).getPid()+"");
                context.startActivity(intent);
            }
        });

        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return pharmacy_list.size();
    }

    /**
     * Caches the row_common views once per holder, so onBindViewHolder only fills them in.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_name, tv_lab_email, tv_discount_fee, tv_address;

        private CardView card_main;
        private RoundedImageView image_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image_name = itemView.findViewById(R.id.image_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_lab_email = itemView.findViewById(R.id.tv_lab_email);
            tv_discount_fee = itemView.findViewById(R.id.tv_discount_fee);
            tv_address = itemView.findViewById(R.id.tv_address);
            card_main = itemView.findViewById(R.id.card_main);
        }
    }
}

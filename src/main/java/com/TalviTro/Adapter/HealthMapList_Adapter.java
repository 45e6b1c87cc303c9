/*
 * Shows healthcare providers as rows of the shared row_common layout, with picture, name, email,
 * an HTML-rendered address and a discount label that may be hidden. onCreateViewHolder inflates
 * each row, and MyViewHolder caches its views. onBindViewHolder fills them from
 * HealthCareList_Model.Data at the given position. Tapping a row's card opens
 * HealthCare_Detail_Activity with that provider's hhid.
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

import com.TalviTro.Activity.HealthCare_Detail_Activity;
import com.TalviTro.Models.HealthCareList_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class HealthMapList_Adapter extends RecyclerView.Adapter<HealthMapList_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<HealthCareList_Model.Data> healthcare_list;
    private View.OnClickListener onClickListener;

    public HealthMapList_Adapter(Activity context, ArrayList<HealthCareList_Model.Data> healthcare_list) {
        this.context = context;
        this.healthcare_list = healthcare_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_common, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Loads the provider picture, showing the app's square logo as the placeholder.
        Utils.loadImageUsingGlidePlaceHolder(context, healthcare_list.get(position).getProfile_pic(), holder.image_name, R.mipmap.square_logo);

        holder.tv_name.setText(healthcare_list.get(position).getName());
        holder.tv_lab_email.setText("Email :" + healthcare_list.get(position).getEmail());
        // Html.fromHtml parses the whole string, the "Address :" prefix included, so tags or
        // entities in the address render as formatted text, not literal markup.
        holder.tv_address.setText(Html.fromHtml("Address :" + healthcare_list.get(position).getAddress()));

        // Null, "0" and "0%" (in any case) hide the label. Visibility is set on every path so a
        // recycled row never keeps an earlier row's label.
        if (healthcare_list.get(position).getDiscount() != null) {

            if (healthcare_list.get(position).getDiscount().equalsIgnoreCase("0") || healthcare_list.get(position).getDiscount().equalsIgnoreCase("0%")) {
                holder.tv_discount_fee.setVisibility(View.GONE);
            } else {
                holder.tv_discount_fee.setVisibility(View.VISIBLE);
                // A value that already carries "%" is shown as is; otherwise one is appended, so
                // "10" and "10%" both read "Get 10% Discount".
                if (healthcare_list.get(position).getDiscount().contains("%")) {
                    holder.tv_discount_fee.setText("Get " + healthcare_list.get(position).getDiscount() + " Discount");
                } else {
                    holder.tv_discount_fee.setText("Get " + healthcare_list.get(position).getDiscount() + "% Discount");
                }
            }

        } else {
            holder.tv_discount_fee.setVisibility(View.GONE);
        }

        // The listener reads the list at the position captured when this row was bound.
        holder.card_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, HealthCare_Detail_Activity.class);
                // Concatenation with "" turns the id into the String extra expected under "hhid".
                intent.putExtra("hhid", "" + healthcare_list.get(position).getHhid());
                context.startActivity(intent);

            }
        });

        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return healthcare_list.size();
    }

    /**
     * Caches the views of one row_common row for reuse across binds.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView image_name;
        private TextView tv_name, tv_lab_email, tv_discount_fee, tv_address;
        private CardView card_main;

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

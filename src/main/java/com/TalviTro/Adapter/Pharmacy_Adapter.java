/*
 * Shows pharmacy cards with name, address, phone, email and an optional discount line. Each card
 * offers two actions. Tapping the card opens Pharmacy_Detail_Activity with "name" set to "Phar"
 * and the pharmacy's "pid". The Order Now button opens Upload_Prescription_Activity with "page"
 * set to "phar" and the same id as "for_id". Both listeners are rebuilt on every bind, and the
 * list is kept by reference.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Activity.Upload_Prescription_Activity;
import com.TalviTro.Models.Pharmacy_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Pharmacy_Adapter extends RecyclerView.Adapter<Pharmacy_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Pharmacy_List_Model.Data> pharmacy_list;
    private View.OnClickListener onClickListener;

    public Pharmacy_Adapter(Activity context, ArrayList<Pharmacy_List_Model.Data> pharmacy_list) {
        this.context = context;
        this.pharmacy_list = pharmacy_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pharmacy_list, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Writes each bound pharmacy's name to the debug log under a fixed tag.
        Log.d("tytiuii",pharmacy_list.get(position).getName() );

        // The R.mipmap.square_logo resource is passed as the placeholder for the pharmacy image.
        Utils.loadImageUsingGlidePlaceHolder(context, pharmacy_list.get(position).getProfile_pic(), holder.img_pharmacy, R.mipmap.square_logo);

        holder.tv_pharmacy_name.setText(pharmacy_list.get(position).getName());
        holder.tv_pharm_address.setText("Loc. : "+pharmacy_list.get(position).getAddress());
        holder.tv_pharm_number.setText("Phone  "+pharmacy_list.get(position).getContact_no());
        holder.tv_pharm_email.setText("Email :" +pharmacy_list.get(position).getEmail());
        // A null discount hides the text, so a recycled holder does not show the previous
        // pharmacy's discount.
        if (pharmacy_list.get(position).getDiscount()!=null){
            holder.tv_pharm_discount.setVisibility(View.VISIBLE);
            // Any non-null discount is shown, including "0". A value without a percent sign gets
            // one, so "5" becomes "Get 5% Discount" and "5%" becomes "Get 5% Discount".
            if (pharmacy_list.get(position).getDiscount().contains("%")){
                holder.tv_pharm_discount.setText("Get "+ pharmacy_list.get(position).getDiscount() +" Discount");
            }else{
                holder.tv_pharm_discount.setText("Get "+ pharmacy_list.get(position).getDiscount() +"% Discount");
            }

        }else{
            holder.tv_pharm_discount.setVisibility(View.GONE);
        }

        // Uses the position captured at bind time, so the detail screen opens for the pharmacy the
        // row showed when it was last bound.
        holder.card_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "pid" extra is sent as a String by prefixing it with "".
                Intent intent = new Intent(context, Pharmacy_Detail_Activity.class);
                intent.putExtra("name","Phar");
                intent.putExtra("pid","" + pharmacy_list.get(position).getPid());
                context.startActivity(intent);

            }
        });

        // Sends the upload screen a "page" value of "phar" and the pharmacy id as "for_id". Both
        // are Strings, so the receiver must read them as such.
        holder.btn_order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent prescription =new Intent(context, Upload_Prescription_Activity.class);
                prescription.putExtra("page","phar");
                prescription.putExtra("for_id",""+pharmacy_list.get(position).getPid());
                context.startActivity(prescription);
            }
        });

        Utils.setScaleAnimation(holder.itemView);

    }

    @Override
    public int getItemCount() {
        return pharmacy_list.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter. All behaviour, listeners
     * included, is wired in onBindViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_pharmacy_name, tv_pharm_address, tv_pharm_number, tv_pharm_email, tv_pharm_discount;
        private Button btn_order_now;
        private CardView card_pharmacy;
        private RoundedImageView img_pharmacy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            img_pharmacy = itemView.findViewById(R.id.img_pharmacy);
            tv_pharmacy_name = itemView.findViewById(R.id.tv_pharmacy_name);
            tv_pharm_address = itemView.findViewById(R.id.tv_pharm_address);
            tv_pharm_number = itemView.findViewById(R.id.tv_pharm_number);
            tv_pharm_email = itemView.findViewById(R.id.tv_pharm_email);
            tv_pharm_discount = itemView.findViewById(R.id.tv_pharm_discount);
            btn_order_now = itemView.findViewById(R.id.btn_order_now);
            card_pharmacy = itemView.findViewById(R.id.card_pharmacy);

        }
    }
}

/*
 * Lists labs from Lab_List_Model in labs_list rows, each with a photo, name, address, phone, email
 * and an optional discount line. Each bound row gets two tap targets. The card opens
 * Pharmacy_Detail_Activity with the name "Lab" and the lab's lid. The order button opens
 * Upload_Prescription_Activity with page "lab", the lid as for_id and the contact number. Views
 * are looked up once per row in MyViewHolder and refilled on every bind.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Activity.Upload_Prescription_Activity;
import com.TalviTro.Models.Lab_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Labs_Adapter extends RecyclerView.Adapter<Labs_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Lab_List_Model.Data> labs_list;

    private View.OnClickListener onClickListener;

    public Labs_Adapter(Activity context, ArrayList<Lab_List_Model.Data> labs_list) {

        this.context = context;
        this.labs_list = labs_list;
    }

    @Override
    public Labs_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.labs_list, parent, false);
        return new Labs_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Labs_Adapter.MyViewHolder holder, final int position) {

        Utils.loadImageUsingGlidePlaceHolder(context, labs_list.get(position).getProfile_pic(), holder.img_lab, R.mipmap.square_logo);
        holder.tv_lab_name.setText(labs_list.get(position).getName());
        // Labels are plain concatenation, so a null address, number or email shows as the text
        // "null".
        holder.tv_lab_address.setText("Loc. : " + labs_list.get(position).getAddress());
        holder.tv_lab_mob.setText("Phone " + labs_list.get(position).getContact_no());
        holder.tv_lab_email.setText("Email :" + labs_list.get(position).getEmail());

        // The discount may arrive with or without its own percent sign; one is added only when it
        // is missing, so "10" and "10%" both read "Get 10% Discount". A null discount hides the text.
        holder.tv_lab_discount.setVisibility(View.VISIBLE);
        // The VISIBLE reset just above matters because rows are recycled: without it, a row hidden
        // for a null discount would stay hidden when reused for a lab that has one.
        if (labs_list.get(position).getDiscount() == null)
            holder.tv_lab_discount.setVisibility(View.GONE);
        else if ((labs_list.get(position).getDiscount()).contains("%"))
            holder.tv_lab_discount.setText("Get " + labs_list.get(position).getDiscount() + " Discount");
        else holder.tv_lab_discount.setText("Get " + labs_list.get(position).getDiscount() + "% Discount");


        holder.card_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Pharmacy_Detail_Activity.class);
                // This opens the same detail screen class that pharmacies use, passing the fixed
                // name "Lab" alongside the lid.
                intent.putExtra("name", "Lab");
                intent.putExtra("lid", "" + labs_list.get(position).getLid());

                context.startActivity(intent);
            }
        });

        holder.btn_order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Upload_Prescription_Activity.class);
                intent.putExtra("page", "lab");
                // The lid is turned into a string with "" +, but the contact number is passed as
                // is, so a null number stays null in the extra instead of becoming "null".
                intent.putExtra("for_id", "" + labs_list.get(position).getLid());
                intent.putExtra("mob_no", labs_list.get(position).getContact_no());

                context.startActivity(intent);
            }
        });

        // The scale animation runs on every bind, including rebinding a recycled row.
        Utils.setScaleAnimation(holder.itemView);
    }


    @Override
    public int getItemCount() {
        return labs_list.size();
    }

    /**
     * Looks up the row's image, text views, order button and card once per inflated row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView img_lab;
        private TextView tv_lab_name, tv_lab_address, tv_lab_mob, tv_lab_email, tv_lab_discount;
        private Button btn_order_now;
        private CardView card_pharmacy;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_lab = itemView.findViewById(R.id.img_lab);
            tv_lab_name = itemView.findViewById(R.id.tv_lab_name);
            tv_lab_address = itemView.findViewById(R.id.tv_lab_address);
            tv_lab_mob = itemView.findViewById(R.id.tv_lab_mob);
            tv_lab_email = itemView.findViewById(R.id.tv_lab_email);
            tv_lab_discount = itemView.findViewById(R.id.tv_lab_discount);
            btn_order_now = itemView.findViewById(R.id.btn_order_now);
            card_pharmacy = itemView.findViewById(R.id.card_pharmacy);

        }

    }
}

/*
 * Binds doctors into cards showing photo, name, experience, fee and speciality, each card with
 * three actions. Call goes through callPhoneNumber, which checks the CALL_PHONE runtime permission
 * on newer API levels. Book opens Book_Slot_Activity with the doctor's id and display fields as
 * extras. Tapping the card opens Doctor_Detail_Activity with only the id. The photo path is
 * prefixed with base_url before it is loaded.
 */
package com.TalviTro.Adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Book_Slot_Activity;
import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Models.Hospital_Dr_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Hs_Doctors_Adapter extends RecyclerView.Adapter<Hs_Doctors_Adapter.MyViewHolder>  {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Hospital_Dr_Model.DataBean> doctor_list;
    /**
     * profile_pic values are treated as paths relative to this base; the prefix is added only when
     * loading the image, not in the booking extras.
     */
    private String base_url = "http://media.example/health/storage/app/public/";

    public Hs_Doctors_Adapter(Activity context, ArrayList<Hospital_Dr_Model.DataBean> doctor_list) {

        this.context=context;
        this.doctor_list=doctor_list;


    }

    @NonNull
    @Override
    public Hs_Doctors_Adapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list,parent,false);
        return new Hs_Doctors_Adapter.MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // For example, a profile_pic of "dr/1.jpg" loads base_url + "dr/1.jpg", with
        // R.mipmap.doctor_img as the placeholder resource.
        Utils.loadImageUsingGlidePlaceHolder(context,base_url+doctor_list.get(position).getProfile_pic(),holder.img_doctor,R.mipmap.doctor_img);

        holder.tv_dr_name.setText(doctor_list.get(position).getName());
        // For example, an experience of 5 is shown as "Exp. : 5 Years"; the fee line uses the same
        // concatenation after a rupee sign.
        holder.tv_exp.setText("Exp. : "+doctor_list.get(position).getExperience()+" Years");
        holder.tv_dr_fee.setText("Fee:  ₹"+doctor_list.get(position).getFees());
        holder.tv_speciality.setText(doctor_list.get(position).getSpcial_name());

        // The hospital line is hidden on every bind, so recycled cards never show it.
        holder.tv_hospitl.setVisibility(View.GONE);

        holder.btn_call_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener reads the list at the position captured when this row was bound.
                callPhoneNumber(doctor_list.get(position).getContact_no());
            }
        });
        holder.btn_book_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Book_Slot_Activity.class);
                // Concatenating with "" turns the id into a String extra whatever type getDid
                // returns, so the receiving activity reads it as a string; experience below is
                // passed the same way.
                intent.putExtra("did", ""+doctor_list.get(position).getDid());
                // The raw profile_pic path is passed here, without base_url.
                intent.putExtra("image", doctor_list.get(position).getProfile_pic());
                intent.putExtra("name", doctor_list.get(position).getName());
                intent.putExtra("speciality", doctor_list.get(position).getSpcial_name());
                intent.putExtra("expe",""+doctor_list.get(position).getExperience());
                intent.putExtra("address",doctor_list.get(position).getAddress());
                context.startActivity(intent);
            }
        });


        holder.card_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Doctor_Detail_Activity.class);
                intent.putExtra("did", ""+doctor_list.get(position).getDid());
                context.startActivity(intent);
            }
        });


        Utils.setScaleAnimation(holder.itemView);
    }

    /**
     * Dials the number directly through ACTION_CALL, with no dialer confirmation step; on API
     * levels that need a runtime grant, it asks for permission and returns without calling.
     */
    public void callPhoneNumber(String phoneNumber) {
        try {

            // Runtime permissions start after LOLLIPOP_MR1 (API 22); below that the manifest grant
            // is enough, so the else branch calls right away.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                    // The result goes to the host activity's onRequestPermissionsResult with
                    // request code 101. Nothing here retries, so the user has to tap call again
                    // after granting.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The tel: scheme makes ACTION_CALL treat the string as a phone number.
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(callIntent);

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(callIntent);
            }

        } catch (Exception e) {
            // Any failure to start the call is only printed and swallowed, so the user sees no
            // change.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        Log.d("fjbcjdsbfc",""+doctor_list.size());
        return doctor_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private CircleImageView img_doctor;
        private TextView tv_dr_name, tv_speciality,avail_type,tv_avail_sts,
                tv_exp, tv_dr_fee, tv_hospitl;
        private Button btn_call_dr, btn_book_dr;
        private CardView card_doctor;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // The whole card is the click target for opening the doctor's details.
            card_doctor=itemView.findViewById(R.id.card_doctor);

            img_doctor=itemView.findViewById(R.id.img_doctor);
            tv_dr_name=itemView.findViewById(R.id.tv_dr_name);
            tv_speciality=itemView.findViewById(R.id.tv_speciality);
            tv_exp=itemView.findViewById(R.id.tv_exp);
            tv_dr_fee=itemView.findViewById(R.id.tv_dr_fee);
            tv_hospitl=itemView.findViewById(R.id.tv_hospitl);
            avail_type=itemView.findViewById(R.id.avail_type);
            tv_avail_sts=itemView.findViewById(R.id.tv_avail_sts);
            btn_call_dr=itemView.findViewById(R.id.btn_call_dr);
            btn_book_dr=itemView.findViewById(R.id.btn_book_dr);

        }
    }

}

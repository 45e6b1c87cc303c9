/*
 * Lists doctors with photo, name, experience, fee, speciality and first hospital, and routes each
 * row's three actions. Tapping the card opens Doctor_Detail_Activity, the call button dials the
 * doctor through callPhoneNumber, and the book button opens Book_Slot_Activity with the doctor's
 * details as extras. onCreateViewHolder inflates doctors_list rows, MyViewHolder finds their
 * views, and onBindViewHolder fills them from doctor_list by position. On newer Android,
 * callPhoneNumber needs the CALL_PHONE permission and asks for it through the host Activity when
 * it is missing.
 */
package com.TalviTro.Adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Book_Slot_Activity;
import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Models.Dr_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Doctors_Adapter extends RecyclerView.Adapter<Doctors_Adapter.MyViewHolder> {

    private ArrayList<Dr_List_Model.Data> doctor_list;
    private Activity context;
    private View.OnClickListener onClickListener;


    public Doctors_Adapter(Activity context, ArrayList<Dr_List_Model.Data> doctor_list) {
        this.context = context;
        this.doctor_list = doctor_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.doctors_list, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Utils.loadImageUsingGlidePlaceHolder(context, doctor_list.get(position).getProfile_pic(), holder.img_doctor, R.mipmap.doctor_img);
        holder.tv_dr_name.setText(doctor_list.get(position).getName());
        // Experience 5 shows as "Exp. : 5 Years". The fee is shown exactly as given, after "Fee:
        // ₹".
        holder.tv_exp.setText("Exp. : " + doctor_list.get(position).getExperience() + " Years");
        holder.tv_dr_fee.setText("Fee:  ₹" + doctor_list.get(position).getFees());
        holder.tv_speciality.setText(doctor_list.get(position).getSpcial_name());
        // Only the first hospital's name is shown, and the line is hidden when the list is empty.
        // getHospitals() has to be non-null here because size() is called on it.
        if(doctor_list.get(position).getHospitals().size()>0){
            holder.tv_hospitl.setText(doctor_list.get(position).getHospitals().get(0).getName());
            // Visibility is restored because a recycled holder may have been hidden for a doctor
            // with no hospital.
            holder.tv_hospitl.setVisibility(View.VISIBLE);
        }else {
            holder.tv_hospitl.setVisibility(View.GONE);
        }

        holder.card_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Doctor_Detail_Activity.class);
                intent.putExtra("did", doctor_list.get(position).getDid() + "");
                context.startActivity(intent);
            }
        });

        holder.btn_call_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                callPhoneNumber(doctor_list.get(position).getContact_no());
            }
        });

        holder.btn_book_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Book_Slot_Activity gets did and experience converted to strings, plus image,
                // name, speciality and address as the model holds them, under the keys set below.
                Intent intent = new Intent(context, Book_Slot_Activity.class);
                intent.putExtra("did", doctor_list.get(position).getDid() + "");
                intent.putExtra("image", doctor_list.get(position).getProfile_pic());
                intent.putExtra("name", doctor_list.get(position).getName());
                intent.putExtra("speciality", doctor_list.get(position).getSpcial_name());
                intent.putExtra("expe", doctor_list.get(position).getExperience() + "");
                intent.putExtra("address", doctor_list.get(position).getAddress());
                context.startActivity(intent);


            }
        });

        Utils.setScaleAnimation(holder.itemView);

    }

    /**
     * Starts a direct call (ACTION_CALL) to "tel:" plus the number, using the host Activity as
     * context. Any exception thrown along the way is caught and only printed.
     */
    public void callPhoneNumber(String phoneNumber) {

        try {
            // Above API 22, CALL_PHONE is a runtime permission. If it is not granted, the method
            // requests it with code 101 and returns without calling, so no call is placed until
            // the method runs again after the grant.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {

                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(callIntent);
            } else {
                // On API 22 and below the permission is granted at install, so the call starts
                // without a check.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phoneNumber));
                context.startActivity(callIntent);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Row count follows doctor_list, which is held by reference from the constructor.
        return doctor_list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView card_doctor;
        private CircleImageView img_doctor;
        private TextView tv_dr_name, tv_speciality, tv_exp, tv_dr_fee, tv_hospitl, avail_type, tv_avail_sts;
        private Button btn_call_dr, btn_book_dr;


        public MyViewHolder(View view) {
            super(view);
            card_doctor = view.findViewById(R.id.card_doctor);
            img_doctor = view.findViewById(R.id.img_doctor);
            tv_dr_name = view.findViewById(R.id.tv_dr_name);
            tv_speciality = view.findViewById(R.id.tv_speciality);
            tv_exp = view.findViewById(R.id.tv_exp);
            tv_dr_fee = view.findViewById(R.id.tv_dr_fee);
            tv_hospitl = view.findViewById(R.id.tv_hospitl);
            avail_type = view.findViewById(R.id.avail_type);
            tv_avail_sts = view.findViewById(R.id.tv_avail_sts);
            btn_call_dr = view.findViewById(R.id.btn_call_dr);
            btn_book_dr = view.findViewById(R.id.btn_book_dr);



        }
    }


}

/*
 * Shows doctor search results as cards inflated from doctors_list, with the button row of that
 * layout hidden. Each bind loads the picture through Utils and fills the name, experience, fee and
 * speciality. It also shows the first hospital when there is one. A tap opens
 * Doctor_Detail_Activity with the doctor's did as the string extra "did".
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Models.Dr_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Search_Doctors_Adapter extends RecyclerView.Adapter<Search_Doctors_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Dr_List_Model.Data> doctor_list;
    private View.OnClickListener onClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_dr_name,tv_speciality,tv_exp,tv_dr_fee,tv_hospitl,avail_type,tv_avail_sts;
        private CircleImageView img_doctor;
        private CardView card_doctor;
        private Button btn_book_dr;
        private LinearLayout lnyr_btn;


        public MyViewHolder(View view) {
            super(view);


            card_doctor=view.findViewById(R.id.card_doctor);
            lnyr_btn=view.findViewById(R.id.lnyr_btn);
            img_doctor=view.findViewById(R.id.img_doctor);
            tv_dr_name=view.findViewById(R.id.tv_dr_name);
            tv_speciality=view.findViewById(R.id.tv_speciality);
            tv_exp=view.findViewById(R.id.tv_exp);
            tv_dr_fee=view.findViewById(R.id.tv_dr_fee);
            tv_hospitl=view.findViewById(R.id.tv_hospitl);
            avail_type=view.findViewById(R.id.avail_type);
            tv_avail_sts=view.findViewById(R.id.tv_avail_sts);
            btn_book_dr=view.findViewById(R.id.btn_book_dr);
        }
    }

    public Search_Doctors_Adapter(Activity context, ArrayList<Dr_List_Model.Data> doctor_list) {
        this.context = context;
        this.doctor_list = doctor_list;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.doctors_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Hidden on every bind, so the row stays hidden on reused holders as well.
        holder.lnyr_btn.setVisibility(View.GONE);

        // Loaded into the reused image view on each bind, with doctor_img passed as the
        // placeholder.
        Utils.loadImageUsingGlidePlaceHolder(context,doctor_list.get(position).getProfile_pic(),holder.img_doctor,R.mipmap.doctor_img);
        holder.tv_dr_name.setText(doctor_list.get(position).getName());
        // Example: an experience of 5 and a fee of 300 show "Exp. : 5 Years" and "Fee:  ₹300",
        // with two spaces after the colon.
        holder.tv_exp.setText("Exp. : "+doctor_list.get(position).getExperience()+" Years");
        holder.tv_dr_fee.setText("Fee:  ₹"+doctor_list.get(position).getFees());
        holder.tv_speciality.setText(doctor_list.get(position).getSpcial_name());
        // Shows only the first hospital; with none the name is hidden.
        if(doctor_list.get(position).getHospitals().size()>0){
            holder.tv_hospitl.setText(doctor_list.get(position).getHospitals().get(0).getName());
            // Visibility is set in both branches because a reused holder may still carry the state
            // from a doctor with or without a hospital.
            holder.tv_hospitl.setVisibility(View.VISIBLE);
        }else {
            holder.tv_hospitl.setVisibility(View.GONE);
        }

        holder.card_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in=new Intent(context, Doctor_Detail_Activity.class);
                // The did is concatenated to "" and so goes into the extra as a String.
                in.putExtra("did",""+doctor_list.get(position).getDid());
                context.startActivity(in);

            }
        });

        // Called on every bind, including each time a reused card is bound again.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return doctor_list.size();
    }
}

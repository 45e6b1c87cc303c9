/*
 * Lists hospital offers in the row layout that health records use, showing each offer's title and
 * banner image and hiding the download icon. The adapter reads the caller's list by reference, and
 * no click handling is attached to the rows.
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Models.Hospital_Offer_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Hospital_Offer_Adapter extends RecyclerView.Adapter<Hospital_Offer_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Hospital_Offer_Model.DataBean> hospital_offer_list;
    

    public Hospital_Offer_Adapter(Activity context, ArrayList<Hospital_Offer_Model.DataBean> hospital_offer_list) {

        this.context=context;
        this.onClickListener=onClickListener;
        this.hospital_offer_list=hospital_offer_list;
        
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // This reuses the health record row layout, which is why the holder looks up img_presc,
        // img_download and tv_pres_title.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_record_list,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {


        // The download icon is set to GONE on every bind, so the shared layout's icon never shows
        // here, recycled rows included.
        holder.img_download.setVisibility(View.GONE);
        holder.tv_pres_title.setText(hospital_offer_list.get(position).getTitle());

        // The banner_image value is passed as-is, with no base URL prefix, unlike the doctor
        // adapter's photo path.
        Utils.loadImageUsingGlidePlaceHolder(context,hospital_offer_list.get(position).getBanner_image(),holder.img_presc,R.mipmap.square_logo);

        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return hospital_offer_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        private RoundedImageView img_presc;
        private TextView tv_pres_title;
        private ImageView img_download;
       
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img_presc=itemView.findViewById(R.id.img_presc);
            img_download=itemView.findViewById(R.id.img_download);
            tv_pres_title=itemView.findViewById(R.id.tv_pres_title);
           
        }
    }

}

/*
 * Shows medical specialities as tappable cards, each with an image and a name, inflated from
 * disease_list. Binding takes the CategoryBean at the position, loads its image through Utils with
 * lab_test as the placeholder and sets the name. A tap opens Doctors_Activity with the category's
 * sid as the string extra "cat_id".
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Doctors_Activity;
import com.TalviTro.Models.Speciality_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Speciality_Adapter extends RecyclerView.Adapter<Speciality_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Speciality_Model.CategoryBean> speciality_list;
    private ArrayList<String> mData;
    private View.OnClickListener onClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_disease_name;
        private CircleImageView img_disease;
        private CardView card_disease;
        private Button btn_book_dr;


        public MyViewHolder(View view) {
            super(view);


            card_disease=view.findViewById(R.id.card_disease);
            img_disease=view.findViewById(R.id.img_disease);
            tv_disease_name=view.findViewById(R.id.tv_disease_name);
            btn_book_dr=view.findViewById(R.id.btn_book_dr);
        }
    }

    public Speciality_Adapter(Activity context, ArrayList<Speciality_Model.CategoryBean> speciality_list) {
        this.context = context;
        this.speciality_list = speciality_list;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.disease_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // get the particular item from list

        final Speciality_Model.CategoryBean categoryBean=speciality_list.get(position);

        // The image view is reused, so the image is requested again on every bind.
        Utils.loadImageUsingGlidePlaceHolder(context,categoryBean.getImage(),holder.img_disease,R.mipmap.lab_test);

        holder.tv_disease_name.setText(categoryBean.getName());

        // The listener keeps the categoryBean fetched at bind time, so a tap opens the item bound
        // then, even if the list changes before the click.
        holder.card_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent in=new Intent(context, Doctors_Activity.class);
                // The sid is concatenated to "" and so goes into the extra as a String.
                in.putExtra("cat_id",""+categoryBean.getSid());
                context.startActivity(in);
            }
        });

        // Called on every bind, including each time a reused card is bound again.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        // The size is read on each call, so items added to the list appear once the adapter is
        // notified.
        return speciality_list.size();
    }
}

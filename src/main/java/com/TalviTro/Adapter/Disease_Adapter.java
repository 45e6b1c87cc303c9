/*
 * Lists disease categories as image-and-name cards in a RecyclerView and opens Doctors_Activity
 * for the tapped category. onCreateViewHolder inflates disease_home_list rows, MyViewHolder finds
 * their views, and onBindViewHolder fills them from catgory_list by position. The tapped
 * category's sid is passed on as the string extra "cat_id".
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

import com.TalviTro.Activity.Doctors_Activity;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Disease_Adapter extends RecyclerView.Adapter<Disease_Adapter.MyViewHolder> {

    private ArrayList<Home_Services_Model.CategoryBean> catgory_list;
    private Activity context;
    private View.OnClickListener onClickListener;


    public Disease_Adapter(Activity context, ArrayList<Home_Services_Model.CategoryBean> catgory_list) {
        this.context = context;
        // The list is kept by reference, so getItemCount follows whatever the caller later puts in
        // it.
        this.catgory_list = catgory_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.disease_home_list, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The image loads through Utils, with R.mipmap.lab_test as the placeholder.
        Utils.loadImageUsingGlidePlaceHolder(context, catgory_list.get(position).getImage(), holder.img_disease, R.mipmap.lab_test);
        holder.tv_disease_name.setText(catgory_list.get(position).getName());

        holder.card_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Doctors_Activity.class);
                // sid is turned into a string with + "", so the receiving activity has to read
                // "cat_id" as a String extra.
                intent.putExtra("cat_id", catgory_list.get(position).getSid()+"");
                context.startActivity(intent);
            }
        });

        // Applied on every bind, recycled rows included.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return catgory_list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView card_disease;
        private TextView tv_disease_name;
        private Button btn_book_dr;
        private CircleImageView img_disease;


        public MyViewHolder(View view) {
            super(view);
            card_disease = view.findViewById(R.id.card_disease);
            tv_disease_name = view.findViewById(R.id.tv_disease_name);
            btn_book_dr = view.findViewById(R.id.btn_book_dr);
            img_disease = view.findViewById(R.id.img_disease);
        }
    }


}

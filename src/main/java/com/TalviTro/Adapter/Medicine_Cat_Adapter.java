/*
 * Shows medicine categories as text-only cards, reusing the disease_list row layout with its image
 * hidden. Each bound card opens Medicine_Activity for that category, passing the category's
 * pharmacy id and category id as string extras.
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

import com.TalviTro.Activity.Medicine_Activity;
import com.TalviTro.Models.Medicine_Cat_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Medicine_Cat_Adapter extends RecyclerView.Adapter<Medicine_Cat_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Medicine_Cat_Model.Data> medicine_cat_list;

    private ArrayList<String> mData;

    private View.OnClickListener onClickListener;

    public Medicine_Cat_Adapter(Activity context, ArrayList<Medicine_Cat_Model.Data> medicine_cat_list) {

        this.context = context;
        this.medicine_cat_list = medicine_cat_list;
    }

    @Override
    public Medicine_Cat_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_list, parent, false);
        return new Medicine_Cat_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Medicine_Cat_Adapter.MyViewHolder holder, final int position) {

        final Medicine_Cat_Model.Data data = medicine_cat_list.get(position);

        // The title is the only data this adapter shows for a category.
        holder.tv_disease_name.setText(data.getTitle());

        holder.card_disease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both ids go through "" +, so a null id arrives as the text "null". The data
                // object is captured per bind, so a tap refers to the item most recently bound to
                // that row.
                Intent intent = new Intent(context, Medicine_Activity.class);
                intent.putExtra("ph_id", "" + data.getPid());
                intent.putExtra("mcatid", "" + data.getMcatid());
                context.startActivity(intent);
            }
        });

        // The scale animation runs on every bind, including rebinding a recycled row.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return medicine_cat_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_disease_name;
        private CircleImageView img_disease;
        private Button btn_book_dr;
        private CardView card_disease;

        public MyViewHolder(View itemView) {
            super(itemView);

            card_disease = itemView.findViewById(R.id.card_disease);
            img_disease = itemView.findViewById(R.id.img_disease);
            tv_disease_name = itemView.findViewById(R.id.tv_disease_name);

            // The image is hidden once per inflated row, because this adapter never loads a
            // category image into the shared layout.
            img_disease.setVisibility(View.GONE);
        }

    }
}

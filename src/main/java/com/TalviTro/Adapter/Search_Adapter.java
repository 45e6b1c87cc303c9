/*
 * Lists mixed search results as cards, each with a picture, a labelled name and a labelled
 * address. onBindViewHolder loads the profile picture through Utils with a placeholder, fills the
 * text and attaches a click listener. The listener chooses the detail screen and the extra key
 * from the entry's type, so the screens that receive the tap depend on this mapping from type to
 * key.
 */
package com.TalviTro.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Doctor_Detail_Activity;
import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Models.All_Search_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Search_Adapter extends RecyclerView.Adapter<Search_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<All_Search_Model.DataBean> search_list;
    private View.OnClickListener onClickListener;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_address,tv_book_date;
        RoundedImageView img_lab;
        private CardView card_search;


        public MyViewHolder(View view) {
            super(view);

            card_search=view.findViewById(R.id.card_search);
            img_lab=view.findViewById(R.id.img_lab);
            tv_name=view.findViewById(R.id.tv_name);
            tv_address=view.findViewById(R.id.tv_address);
        }
    }

    public Search_Adapter(Activity context, ArrayList<All_Search_Model.DataBean> search_list) {
        this.context = context;
        this.search_list = search_list;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The image is loaded on each bind into the reused image view, with square_logo passed as
        // the placeholder.
        Utils.loadImageUsingGlidePlaceHolder(context,search_list.get(position).getProfile_pic(),holder.img_lab,R.mipmap.square_logo);

        // String concatenation turns a null name or address into the text "null" instead of
        // throwing.
        holder.tv_name.setText("Name: "+search_list.get(position).getName());
        holder.tv_address.setText("Address: "+search_list.get(position).getAddress());
        holder.card_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // type 1 = doctor, 2 = pharmacy, anything else = lab
                Intent in;
                // getType is read when the card is tapped, not when it is bound, so the entry at
                // this position at that moment decides the screen.
                if(search_list.get(position).getType()==1) {
                    in = new Intent(context, Doctor_Detail_Activity.class);
                    in.putExtra("did",""+search_list.get(position).getId());
                }else if(search_list.get(position).getType()==2) {
                    in = new Intent(context, Pharmacy_Detail_Activity.class);
                    // Pharmacies and labs share Pharmacy_Detail_Activity; the "name" extra ("Phar"
                    // or "Lab") and the id key ("pid" or "lid") tell the two cases apart.
                    in.putExtra("name","Phar");
                    in.putExtra("pid",""+search_list.get(position).getId());
                }else{
                    in = new Intent(context, Pharmacy_Detail_Activity.class);
                    in.putExtra("name","Lab");
                    in.putExtra("lid",""+search_list.get(position).getId());
                }
                // Every branch assigns in, so it is always set by this point.
                context.startActivity(in);
            }
        });



        // Called on every bind, including each time a reused card is bound again.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return search_list.size();
    }
}

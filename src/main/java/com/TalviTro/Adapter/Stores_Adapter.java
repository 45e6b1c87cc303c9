/*
 * Binds a list of store category names to RecyclerView rows, giving each row a background drawable
 * chosen by matching its name against a fixed set of category strings. Every tap on a row opens
 * the same dialog, built in showCustomDialog from the layout_cooming_soon_bottomsheet layout and
 * closed by its fab_ok button. The adapter holds the list it was given and reads it by position on
 * each bind.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class Stores_Adapter extends RecyclerView.Adapter<Stores_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<String> store_list;

    public Stores_Adapter(Activity context, ArrayList<String> store_list) {
        this.context = context;
        this.store_list = store_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to add the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_list, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * The if-else chain is checked from top to bottom and the first match wins. For example,
     * "GROCERY" fails the first four tests and matches the fifth, so the row gets grocery_bg.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Names are matched ignoring case but otherwise exactly, so "Real State" or "Spa/Saloon"
        // spelled any other way falls through to the layout's own colorPrimary background.
        if (store_list.get(position).equalsIgnoreCase("Food and Drinks")) {
            holder.rltv_main.setBackgroundResource(R.drawable.food_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Tour and Travels")) {
            holder.rltv_main.setBackgroundResource(R.drawable.travels_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Hotels")) {
            holder.rltv_main.setBackgroundResource(R.drawable.hotal_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Education")) {
            holder.rltv_main.setBackgroundResource(R.drawable.education_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Grocery")) {
            holder.rltv_main.setBackgroundResource(R.drawable.grocery_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Media")) {
            holder.rltv_main.setBackgroundResource(R.drawable.media_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Fitness")) {
            holder.rltv_main.setBackgroundResource(R.drawable.fitness_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Spa/Saloon")) {
            holder.rltv_main.setBackgroundResource(R.drawable.saloon_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Electronics")) {
            holder.rltv_main.setBackgroundResource(R.drawable.electronics_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Politicians")) {
            holder.rltv_main.setBackgroundResource(R.drawable.politics_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Real State")) {
            holder.rltv_main.setBackgroundResource(R.drawable.realstate_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Insurance")) {
            holder.rltv_main.setBackgroundResource(R.drawable.insurance_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Finance")) {
            holder.rltv_main.setBackgroundResource(R.drawable.finance_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Fashion Store")){
            holder.rltv_main.setBackgroundResource(R.drawable.fashion_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Cafe")) {
            holder.rltv_main.setBackgroundResource(R.drawable.cafe_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Automobiles")) {
            holder.rltv_main.setBackgroundResource(R.drawable.automobile_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Jewellery")) {
            holder.rltv_main.setBackgroundResource(R.drawable.jewellery_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Handy Craft")) {
            holder.rltv_main.setBackgroundResource(R.drawable.handicraft_bg);
        } else if (store_list.get(position).equalsIgnoreCase("Export/Import")) {
            holder.rltv_main.setBackgroundResource(R.drawable.export_bg);
        } else {
            // Every branch sets a background, the fallback included, so a recycled holder never
            // keeps the drawable of the row it showed before.
            holder.rltv_main.setBackgroundResource(R.color.colorPrimary);
        }

        holder.tv_title.setText(store_list.get(position));

        // A new listener replaces the old one on each bind. It ignores the position, so every row
        // opens the same dialog on the adapter's Activity.
        holder.rltv_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showCustomDialog(context);


            }
        });

        // Runs on every bind, so a row that is recycled back onto the screen is animated again.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return store_list.size();
    }

    /**
     * The context is cast to Activity below, so passing a plain Context that is not an Activity
     * throws ClassCastException.
     */
    public void showCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout params of the XML root are not applied; the window size set
        // below decides the dialog's width and height.
        View dialogView = layoutInflaterAndroid.inflate(R.layout.layout_cooming_soon_bottomsheet, null, false);
        FloatingActionButton fab_ok = dialogView.findViewById(R.id.fab_ok);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        // The dialog takes the full screen width and its content's height, sits centered, and has
        // a transparent window background, so only the inflated view is drawn.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);
        // This is the only explicit close; the default Dialog behaviour still lets the back key
        // cancel it.
        fab_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both views are found once, when the holder is created, and every later bind reuses these
     * references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private RelativeLayout rltv_main;

        public MyViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            rltv_main = view.findViewById(R.id.rltv_main);
        }
    }
}

/*
 * Lists promo codes with their title and code. Tapping a row's apply text calls the
 * Apply_Promo_Interface supplied to the constructor with the promo's pid as a String and its code,
 * leaving the caller to apply it. A separate public method, showCustomDialog, builds and shows a
 * centered dialog from layout_cooming_soon_bottomsheet that closes when its floating button is
 * tapped.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Interface.Apply_Promo_Interface;
import com.TalviTro.Models.Promocode_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Promocode_Adapter extends RecyclerView.Adapter<Promocode_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Promocode_Model.Data> promocode_List;
    private View.OnClickListener onClickListener;
    /**
     * The callback set by the constructor. It is invoked on each apply tap without a null check,
     * so it must be non-null.
     */
    private Apply_Promo_Interface apply_promo_interface;

    public Promocode_Adapter(Activity context, ArrayList<Promocode_Model.Data> promocode_List, Apply_Promo_Interface apply_promo_interface) {
        this.context = context;
        this.promocode_List = promocode_List;
        this.apply_promo_interface = apply_promo_interface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promocode_list, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.tv_promo_title.setText(promocode_List.get(position).getTitle());
        holder.tv_promocode.setText(promocode_List.get(position).getCode());
        // The apply listener is replaced on every bind, so a recycled row applies the promo it
        // currently shows.
        holder.tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pid is turned into a String by concatenating with "". The code is passed
                // exactly as the model returns it.
                apply_promo_interface.ApplyPromo(""+promocode_List.get(position).getPid(),promocode_List.get(position).getCode());
            }
        });

        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return promocode_List.size();
    }

    /**
     * Caches the promo row's text views. Only the title, code and apply views are filled in by
     * onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_promo_title, tv_promo_msg, tv_promocode,tv_apply;
        RoundedImageView img_product;
        ImageView img_remove_cart, img_add_cart,img_delete;
        private CardView card_pharmacy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_promo_title = itemView.findViewById(R.id.tv_promo_title);
            tv_promo_msg = itemView.findViewById(R.id.tv_promo_msg);
            tv_promocode = itemView.findViewById(R.id.tv_promocode);
            tv_apply = itemView.findViewById(R.id.tv_apply);
        }
    }
    /**
     * The context must be an Activity, because it is cast to Activity to change the window's
     * soft-input mode. Any other Context type throws ClassCastException.
     */
    public void showCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView, or Android throws when the
        // feature is added after content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the layout root's own layout params. The window size
        // is therefore set explicitly below.
        View view = inflater.inflate(R.layout.layout_cooming_soon_bottomsheet, null, false);
        FloatingActionButton fab_ok = view.findViewById(R.id.fab_ok);
        ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The soft-input mode set just above changes the host Activity's window, not this
        // dialog's.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The dialog spans the full screen width, and its height wraps the content. The
        // transparent background lets the layout's own shape show, and the dialog sits in the
        // middle of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);
        fab_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the floating button is the dialog's built-in way to close it.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}

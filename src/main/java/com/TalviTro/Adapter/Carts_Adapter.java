/*
 * Shows the products of a cart in a RecyclerView and turns each row's plus, minus and delete taps
 * into calls to CartUpdateInterface.UpdateCart_Item. Each call passes the item's mid, the new
 * quantity and its pharmacy_pid, all as strings. onCreateViewHolder inflates cart_list rows,
 * MyViewHolder looks up their views once, and onBindViewHolder fills them from cart_Item_List and
 * attaches the click handlers. The quantity field is shared by every row's handlers and is
 * reloaded from the tapped row's label before each change. showCustomDialog separately opens a
 * centered dialog that its fab_ok button closes.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Interface.CartUpdateInterface;
import com.TalviTro.Models.Cart_Details_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Carts_Adapter extends RecyclerView.Adapter<Carts_Adapter.MyViewHolder> {

    /**
     * Rows are read from this list by position, both when binding and again inside every click
     * handler.
     */
    private ArrayList<Cart_Details_Model.Data.Products> cart_Item_List;
    private Activity context;
    private View.OnClickListener onClickListener;
    private CartUpdateInterface cartUpdateInterface;


    public Carts_Adapter(Activity context, ArrayList<Cart_Details_Model.Data.Products> cart_Item_List, CartUpdateInterface cartUpdateInterface) {
        this.context = context;
        this.cart_Item_List = cart_Item_List;
        this.cartUpdateInterface = cartUpdateInterface;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.cart_list, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Scratch values shared by all rows. discount is recomputed on each bind, and quantity is
     * overwritten by whichever row's button was tapped last.
     */
    double discount;
    int quantity = 0;


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        Utils.loadImageUsingGlidePlaceHolder(context, cart_Item_List.get(position).getLogo(), holder.img_product, R.mipmap.lab_test);
        holder.tv_prod_name.setText(cart_Item_List.get(position).getTitle());
        holder.tv_med_mrp.setText("₹ " + cart_Item_List.get(position).getActual_price());
        holder.tv_med_price.setText("Discounted Price ₹ " + cart_Item_List.get(position).getDiscounted_price());


        // The model's quantity is shown here. The plus and minus handlers read it back from this
        // label, so after taps the label holds the row's running count.
        holder.tv_qty.setText(cart_Item_List.get(position).getQuantity() + "");


        // The discount percent is the share of the actual price that is removed. For actual 200
        // and discounted 150: 150 / 200 * 100 = 75, then 100 - 75 = 25, shown as "25.00%
        // Discount". Both prices arrive as strings, so a non-numeric one makes parseDouble throw
        // during bind.
        discount = (Double.parseDouble(cart_Item_List.get(position).getDiscounted_price()) / Double.parseDouble(cart_Item_List.get(position).getActual_price())) * 100;
        discount = 100 - discount;
        holder.tv_discount.setText(String.format("%.2f", discount) + "% Discount");


        holder.img_remove_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus: a label of 3 becomes 2 and "2" is sent. At 1 or below, the label is left
                // unchanged and "0" is sent instead.
                quantity = (Integer.parseInt(holder.tv_qty.getText().toString().trim()));
                if (quantity > 1) {
                    quantity= quantity - 1;
                    holder.tv_qty.setText(quantity + "");
                } else {
                    quantity = 0;
                }
                cartUpdateInterface.UpdateCart_Item(cart_Item_List.get(position).getMid() + "", quantity + "", cart_Item_List.get(position).getPharmacy_pid() + "");

            }
        });

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete sends quantity 0 whatever the label currently shows.
                quantity = 0;
                cartUpdateInterface.UpdateCart_Item(cart_Item_List.get(position).getMid() + "", quantity + "", cart_Item_List.get(position).getPharmacy_pid() + "");

            }
        });

        holder.img_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus: a label of 2 becomes 3. The label is updated before the callback, which
                // receives "3".
                quantity = (Integer.parseInt(holder.tv_qty.getText().toString().trim()));
                quantity+=1;
                holder.tv_qty.setText(quantity + "");
                cartUpdateInterface.UpdateCart_Item(cart_Item_List.get(position).getMid() + "", quantity + "", cart_Item_List.get(position).getPharmacy_pid() + "");
            }
        });


        // Runs Utils.setScaleAnimation on the row each time it is bound, recycled rows included.
        Utils.setScaleAnimation(holder.itemView);

    }

    @Override
    public int getItemCount() {
        return cart_Item_List.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_prod_name, tv_prod_cap, tv_med_mrp, tv_med_price, tv_discount;
        private CardView card_pharmacy;
        private TextView tv_qty;

        RoundedImageView img_product;
        ImageView img_remove_cart, img_add_cart, img_delete;


        public MyViewHolder(View view) {
            super(view);
            tv_prod_name = view.findViewById(R.id.tv_prod_name);
            tv_prod_cap = view.findViewById(R.id.tv_prod_cap);
            tv_med_mrp = view.findViewById(R.id.tv_med_mrp);
            tv_med_price = view.findViewById(R.id.tv_med_price);
            tv_discount = view.findViewById(R.id.tv_discount);
            card_pharmacy = view.findViewById(R.id.card_pharmacy);
            img_product = view.findViewById(R.id.img_product);
            img_remove_cart = view.findViewById(R.id.img_remove_cart);
            tv_qty = view.findViewById(R.id.tv_qty);
            img_add_cart = view.findViewById(R.id.img_add_cart);
            img_delete = view.findViewById(R.id.img_delete);


            // The strike-through is added once per holder. The flag stays on the reused TextView,
            // so every item bound into this holder later shows its MRP struck through.
            tv_med_mrp.setPaintFlags(tv_med_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        }
    }

    /**
     * The context must be an Activity, because it is cast to one to set that window's soft input
     * mode to visible with resize before the dialog shows. The dialog has no title bar, spans the
     * full width, wraps its height and sits centered on a transparent background; tapping fab_ok
     * dismisses it.
     */
    public void showCustomDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.layout_cooming_soon_bottomsheet, null, false);
        FloatingActionButton fab_ok = promptsView.findViewById(R.id.fab_ok);

        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(promptsView);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transprent);
        window.setGravity(Gravity.CENTER);
        fab_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}

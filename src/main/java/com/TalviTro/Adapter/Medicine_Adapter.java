/*
 * Lists medicines from Medicine_Model as cards. Each card shows a logo, title, pack size,
 * struck-through list price, sale price, percentage off, stock state and cart state. Binding reads
 * every field from the row's Data object. A tap on the card opens Medicine_Details_Activity with
 * the medicine and pharmacy ids. A tap on the cart label hands the medicine id to the caller's
 * AddCartInterface and marks the label as added. The caller supplies both the list and the cart
 * callback.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Medicine_Details_Activity;
import com.TalviTro.Interface.AddCartInterface;
import com.TalviTro.Models.Medicine_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Medicine_Adapter extends RecyclerView.Adapter<Medicine_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Medicine_Model.Data> medicine_list;
    /**
     * Callback from the screen that owns the list; the adapter only passes it medicine ids and
     * leaves the cart request itself to the callback.
     */
    AddCartInterface addCartInterface;

    private ArrayList<String> mData;
    /**
     * Scratch value rewritten on every bind to carry the percentage into the discount text.
     */
    double discount;

    private View.OnClickListener onClickListener;

    public Medicine_Adapter(Activity context, ArrayList<Medicine_Model.Data> medicine_list, AddCartInterface addCartInterface) {

        this.context = context;
        this.medicine_list = medicine_list;
        this.addCartInterface = addCartInterface;
    }

    @Override
    public Medicine_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.medicine_list, parent, false);
        return new Medicine_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Medicine_Adapter.MyViewHolder holder, final int position) {

        final Medicine_Model.Data data = medicine_list.get(position);

        Utils.loadImageUsingGlidePlaceHolder(context, data.getLogo(), holder.img_medicine, R.mipmap.lab_test);

        // Same formula as the lab tests: actual "120" and discounted "90" give 0.75, then 75, then
        // 25, shown as "25.00% OFF". Non-numeric strings throw NumberFormatException, and an
        // actual price of "0" gives Infinity or NaN.
        discount = Double.parseDouble(data.getDiscounted_price()) / Double.parseDouble(data.getActual_price());
        discount = discount * 100;
        discount = 100 - discount;

        holder.tv_medicine_name.setText(data.getTitle());
        // For example, packet type "Strip" and quantity 10 read "Strip of 10".
        holder.tv_medicine_quantity.setText(data.getPacket_type() + " of " + data.getPacket_quantity());
        holder.tv_medicine_mrp.setText("₹ " + data.getActual_price());
        holder.tv_medicine_price.setText("S. Price ₹ " + data.getDiscounted_price());
        holder.tv_medicine_discount.setText(String.format("%.2f", discount) + "% OFF");

        // Any stock status other than 1 counts as out of stock and shows the card_over overlay.
        // Both branches set the overlay, text and colour, so a recycled row never keeps the
        // previous item's stock look.
        if (data.getStock_status() != 1) {

            holder.card_over.setVisibility(View.VISIBLE);
            holder.tv_stock.setText("Out of Stock");
            holder.tv_stock.setTextColor(context.getResources().getColor(R.color.color_gray_light));
        } else {
            holder.card_over.setVisibility(View.GONE);
            holder.tv_stock.setText("In Stock");
            holder.tv_stock.setTextColor(context.getResources().getColor(R.color.color_blue));
        }


        // Only cart status 1 shows ADDED; every other value shows the add label. Both branches
        // reset text and colour for recycled rows.
        if (data.getCart_status() == 1) {
            holder.tv_addcart.setText("ADDED");
            holder.tv_addcart.setTextColor(context.getResources().getColor(R.color.color_green));
        } else {
            holder.tv_addcart.setText("Add To Cart");
            holder.tv_addcart.setTextColor(context.getResources().getColor(R.color.color_reds));
        }

        holder.card_medicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Medicine_Details_Activity.class);
                // Ids go through "" +, so a null id arrives as the text "null".
                intent.putExtra("mid", "" + data.getMid());
                intent.putExtra("ph_id", "" + data.getPharmacy_pid());
                context.startActivity(intent);
            }
        });

        // The label turns to ADDED straight after the callback returns, without checking any
        // result. The data's cart status is not changed here, so a later rebind shows whatever the
        // model then holds.
        holder.tv_addcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addCartInterface.AddtoCart("" + data.getMid());
                holder.tv_addcart.setText("ADDED");
                holder.tv_addcart.setTextColor(context.getResources().getColor(R.color.color_green));
            }
        });

        // The scale animation runs on every bind, including rebinding a recycled row.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return medicine_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_medicine_name, tv_medicine_quantity, tv_medicine_mrp, tv_medicine_discount, tv_medicine_price, tv_addcart, tv_stock;
        private View card_over;
        private ImageView img_medicine;
        private CardView card_medicine;

        /**
         * Views are looked up once per inflated row and reused on every bind of that row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);

            card_medicine = itemView.findViewById(R.id.card_medicine);
            img_medicine = itemView.findViewById(R.id.img_medicine);
            tv_medicine_name = itemView.findViewById(R.id.tv_medicine_name);
            tv_medicine_quantity = itemView.findViewById(R.id.tv_medicine_quantity);
            tv_medicine_mrp = itemView.findViewById(R.id.tv_medicine_mrp);
            tv_medicine_discount = itemView.findViewById(R.id.tv_medicine_discount);
            tv_medicine_price = itemView.findViewById(R.id.tv_medicine_price);
            tv_addcart = itemView.findViewById(R.id.tv_addcart);
            tv_stock = itemView.findViewById(R.id.tv_stock);
            card_over = itemView.findViewById(R.id.card_over);

            // The OR adds the strike-through while keeping any paint flags already set on the
            // price view.
            tv_medicine_mrp.setPaintFlags(tv_medicine_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }
}

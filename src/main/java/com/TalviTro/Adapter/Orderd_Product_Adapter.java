/*
 * Shows the products of a booking's order detail as read-only rows. For each row, onBindViewHolder
 * loads the product logo and writes the name, the struck-through actual price and the discounted
 * price. It also writes the quantity and a discount percentage worked out from the two price
 * strings. The list is stored by reference, so getItemCount reports the current size of the
 * caller's list. Rows have no click handling.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Interface.CartUpdateInterface;
import com.TalviTro.Models.Booking_Detail_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Orderd_Product_Adapter extends RecyclerView.Adapter<Orderd_Product_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Booking_Detail_Model.DataBean.OrderDetail.ProductsBean> product_List;
    private View.OnClickListener onClickListener;
    private CartUpdateInterface cartUpdateInterface;
    /**
     * Working value shared by every bind. It is overwritten on each onBindViewHolder call, so it
     * holds only the discount of the row bound most recently.
     */
    double discount;
    int quantity = 0;

    public Orderd_Product_Adapter(Activity context, ArrayList<Booking_Detail_Model.DataBean.OrderDetail.ProductsBean> product_List) {
        this.context = context;
        this.product_List = product_List;
        this.cartUpdateInterface =this.cartUpdateInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.orderd_product_list, viewGroup, false);
        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // The R.mipmap.lab_test resource is passed as the placeholder image for the product logo.
        Utils.loadImageUsingGlidePlaceHolder(context, product_List.get(position).getLogo(),holder.img_product, R.mipmap.lab_test);
        holder.tv_prod_name.setText(product_List.get(position).getItem_name());

        holder.tv_med_mrp.setText("₹ "+product_List.get(position).getItem_actual_price());
        holder.tv_med_price.setText("Discounted Price ₹ "+product_List.get(position).getItem_discounted_price());
        holder.tv_qty.setText(product_List.get(position).getQuantity()+"");

        // Both prices arrive as strings and must parse as numbers, or Double.parseDouble throws
        // NumberFormatException. The percentage is 100 - discounted / actual * 100. For example,
        // an actual price of "500" and a discounted price of "400" give 0.8, then 80, then 20.
        discount = Double.parseDouble(product_List.get(position).getItem_discounted_price())/ Double.parseDouble(product_List.get(position).getItem_actual_price());
        discount =discount*100;
        discount=100-discount;

        // String.format uses the device's default locale, so the decimal separator can differ by
        // region. The example above shows as "20.00% Discount Applied".
        holder.tv_discount.setText(String.format("%.2f",discount) + "% Discount Applied");
        holder.tv_qty.setText("Quantity : "+product_List.get(position).getQuantity());

        // The scale animation runs on every bind, including when a recycled row scrolls back into
        // view.
        Utils.setScaleAnimation(holder.itemView);


    }

    @Override
    public int getItemCount() {
        return product_List.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only fills them in.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_prod_name, tv_prod_cap, tv_med_mrp, tv_discount, tv_med_price, tv_qty;
        RoundedImageView img_product;
        ImageView img_remove_cart, img_add_cart,img_delete;
        private CardView card_pharmacy;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_prod_name = itemView.findViewById(R.id.tv_prod_name);
            tv_prod_cap = itemView.findViewById(R.id.tv_prod_cap);
            tv_med_mrp = itemView.findViewById(R.id.tv_med_mrp);
            tv_med_price = itemView.findViewById(R.id.tv_med_price);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            card_pharmacy = itemView.findViewById(R.id.card_pharmacy);
            img_product = itemView.findViewById(R.id.img_product);
            tv_qty = itemView.findViewById(R.id.tv_qty);
            // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the other paint flags. Because it is set here
            // rather than in onBindViewHolder, the strike-through stays on the holder through
            // recycling.
            tv_med_mrp.setPaintFlags(tv_med_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


}

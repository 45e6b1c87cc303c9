/*
 * Binds a list of lab tests from Lab_Detail_Model to healthpackcare_list rows in a RecyclerView.
 * Each row shows the test's image, its title, its list price struck through, its sale price and a
 * computed percentage off. onCreateViewHolder inflates a row, and MyViewHolder looks up the row's
 * views once. onBindViewHolder fills those views for a position and wires a tap on the card that
 * opens Lab_Test_Details_Activity with the test's fields as string extras. The list is stored as
 * given, not copied, so the caller must notify the adapter after changing it.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Lab_Test_Details_Activity;
import com.TalviTro.Models.Lab_Detail_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class Lab_Test_Adapter extends RecyclerView.Adapter<Lab_Test_Adapter.MyViewHolder> {

    private Activity context;
    private ArrayList<Lab_Detail_Model.Data.Tests> tests_list;
    /**
     * Scratch value that is rewritten on every bind; it only carries the percentage from the three
     * steps below into the discount text.
     */
    double discount;

    private View.OnClickListener onClickListener;

    public Lab_Test_Adapter(Activity context, ArrayList<Lab_Detail_Model.Data.Tests> tests_list) {

        this.context = context;
        this.tests_list = tests_list;
    }

    @Override
    public Lab_Test_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.healthpackcare_list, parent, false);
        return new Lab_Test_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Lab_Test_Adapter.MyViewHolder holder, final int position) {

        // Percentage off is 100 minus discounted/actual × 100. For example, actual "200" and
        // discounted "150" give 0.75, then 75, then 25, shown as "25.00% OFF". Both prices are
        // strings, so a non-numeric one throws NumberFormatException, and an actual price of "0"
        // makes the ratio Infinity, or NaN when the discounted price is also 0.
        discount = Double.parseDouble(tests_list.get(position).getDiscounted_price()) / Double.parseDouble(tests_list.get(position).getActual_price());
        discount = discount * 100;
        discount = 100 - discount;

        Utils.loadImageUsingGlidePlaceHolder(context, tests_list.get(position).getImage(), holder.img_healthpack, R.mipmap.square_logo);
        holder.tv_healthpack_name.setText(tests_list.get(position).getTitle());
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        holder.tv_healthpack_discount.setText(String.format("%.2f", discount) + "% OFF");
        holder.tv_healthpack_mrp.setText("₹ " + tests_list.get(position).getActual_price());
        holder.tv_healthpack_price.setText("S. Price ₹ " + tests_list.get(position).getDiscounted_price());

        holder.card_healthpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each extra is built with "" +, so a null field arrives as the text "null". The
                // click reads the item at the position captured when this row was bound.
                Intent intent = new Intent(context, Lab_Test_Details_Activity.class);
                intent.putExtra("test_id", "" + tests_list.get(position).getTid());
                intent.putExtra("test_lid", "" + tests_list.get(position).getLabs_lid());
                intent.putExtra("test_img", "" + tests_list.get(position).getImage());
                intent.putExtra("test_name", "" + tests_list.get(position).getTitle());
                intent.putExtra("test_mrp", "" + tests_list.get(position).getActual_price());
                intent.putExtra("test_price", "" + tests_list.get(position).getDiscounted_price());
                intent.putExtra("test_desc", "" + tests_list.get(position).getDescription());
                intent.putExtra("test_list", "" + tests_list.get(position).getTestlist());

                context.startActivity(intent);
            }
        });

        // Utils.setScaleAnimation runs on every bind, including when a recycled row is reused for
        // another test.
        Utils.setScaleAnimation(holder.itemView);
    }


    @Override
    public int getItemCount() {
        return tests_list.size();
    }

    /**
     * Caches the row's views when a row is inflated, so binding does not repeat findViewById for
     * each item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView img_healthpack;
        private TextView tv_healthpack_name, tv_healthpack_mrp, tv_healthpack_price, tv_healthpack_discount;
        private CardView card_healthpack;
        Button btn_view, btn_ordr_dr;

        public MyViewHolder(View itemView) {
            super(itemView);
            img_healthpack = itemView.findViewById(R.id.img_healthpack);
            tv_healthpack_name = itemView.findViewById(R.id.tv_healthpack_name);
            tv_healthpack_mrp = itemView.findViewById(R.id.tv_healthpack_mrp);
            tv_healthpack_price = itemView.findViewById(R.id.tv_healthpack_price);
            tv_healthpack_discount = itemView.findViewById(R.id.tv_healthpack_discount);
            card_healthpack = itemView.findViewById(R.id.card_healthpack);
            btn_view = itemView.findViewById(R.id.btn_view);
            btn_ordr_dr = itemView.findViewById(R.id.btn_ordr_dr);

            // The strike-through is applied once per inflated row, and the OR keeps any paint
            // flags already set on the view.
            tv_healthpack_mrp.setPaintFlags(tv_healthpack_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

    }
}

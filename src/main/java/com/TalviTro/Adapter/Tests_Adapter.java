/*
 * Shows each Test_Model's test name in a RecyclerView row inflated from test_list, and runs the
 * Utils scale animation on every bind. The rows have no click handling.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Models.Test_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Tests_Adapter extends RecyclerView.Adapter<Tests_Adapter.MyViewHolder> {

    private Activity context;
    private View.OnClickListener onClickListener;
    private ArrayList<Test_Model> test_list;

    public Tests_Adapter(Activity context, ArrayList<Test_Model> test_list) {
        this.context = context;
        this.test_list = test_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.test_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // The text is set on every bind, so a recycled row always shows the name for its new
        // position.
        holder.tv_test_name.setText(test_list.get(position).getTest_name());

        // Runs on each bind, so a row that scrolls back into view is animated again.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return test_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_test_name;

        /**
         * The view is found once per holder and reused on every bind.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_test_name = view.findViewById(R.id.tv_test_name);
        }
    }
}

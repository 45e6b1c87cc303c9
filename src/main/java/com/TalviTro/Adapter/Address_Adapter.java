/*
 * Binds each saved address to a row and turns row taps into MakeDefault calls carrying the address
 * id and an action code, leaving the work to whoever implements the interface. The list is kept as
 * given, so when its owner changes it, the rows follow once the adapter is notified.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Interface.MakeDefaultAddInterface;
import com.TalviTro.Models.Address_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

/**
 * Saved addresses in the cart's address sheet. The default one is marked; the others can be made
 * default (1), and any can be edited (2) or deleted (3) through MakeDefault.
 */
public class Address_Adapter extends RecyclerView.Adapter<Address_Adapter.MyViewHolder> {
    /**
     * Not copied; getItemCount reads its size on every call.
     */
    private ArrayList<Address_Model.Data> address_List;
    private MakeDefaultAddInterface makeDefaultAddInterface;

    public Address_Adapter(Activity context, ArrayList<Address_Model.Data> address_List, MakeDefaultAddInterface makeDefaultAddInterface) {
        this.address_List = address_List;
        this.makeDefaultAddInterface = makeDefaultAddInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // final so the click lambdas below capture this row's address.
        final Address_Model.Data address = address_List.get(position);
        holder.tv_address.setText(address.getFull_address());
        // is_default is 1 for the default address.
        if (address.getIs_default() == 1) {
            // Exactly one of the two labels shows; for example is_default 0 hides tv_default and
            // shows the make-default link, so code 1 can only be sent for a row that is not the
            // default.
            holder.tv_default.setVisibility(View.VISIBLE);
            holder.tv_make_default.setVisibility(View.GONE);
        } else {
            holder.tv_default.setVisibility(View.GONE);
            holder.tv_make_default.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind, replacing those of the address the holder showed
        // before, so a tap always acts on the address now on screen.
        holder.tv_make_default.setOnClickListener(view -> makeDefaultAddInterface.MakeDefault(address.getAdd_id(), 1));
        holder.img_edit.setOnClickListener(view -> makeDefaultAddInterface.MakeDefault(address.getAdd_id(), 2));
        holder.img_delete.setOnClickListener(view -> makeDefaultAddInterface.MakeDefault(address.getAdd_id(), 3));

        // Called on every bind, recycled rows included.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return address_List.size();
    }

    /**
     * Finds the row's five views once per holder, so binds do not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_address, tv_default, tv_make_default;
        private ImageView img_edit, img_delete;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_default = itemView.findViewById(R.id.tv_default);
            tv_make_default = itemView.findViewById(R.id.tv_make_default);
            img_edit = itemView.findViewById(R.id.img_edit);
            img_delete = itemView.findViewById(R.id.img_delete);
        }
    }
}

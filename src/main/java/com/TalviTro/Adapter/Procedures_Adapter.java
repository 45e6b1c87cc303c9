/*
 * Lists medical procedures, showing each one's title and its description rendered from HTML. Rows
 * are display-only, with no click handling. The list is kept by reference, and getItemCount
 * reports its current size.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Models.Procedure_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class Procedures_Adapter extends RecyclerView.Adapter<Procedures_Adapter.MyViewHolder> {
    private Activity context;
    private ArrayList<Procedure_Model.DataBean> procedure_list;
    private View.OnClickListener onClickListener;
    public Procedures_Adapter(Activity context, ArrayList<Procedure_Model.DataBean> procedure_list) {
        this.context = context;
        this.procedure_list = procedure_list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.procedure_list, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_title.setText(procedure_list.get(position).getTitle());
        // The description is parsed as HTML, so tags such as paragraphs or bold text are rendered
        // rather than shown as raw markup.
        holder.tv_proc_desc.setText(Html.fromHtml(procedure_list.get(position).getDescription()));
        // The scale animation runs each time a row is bound, including rows reused while
        // scrolling.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return procedure_list.size();
    }

    /**
     * Finds the title and description views once per holder, so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title,tv_proc_desc;
        private CardView card_presc;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            card_presc=itemView.findViewById(R.id.card_presc);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_proc_desc=itemView.findViewById(R.id.tv_proc_desc);
        }
    }
}

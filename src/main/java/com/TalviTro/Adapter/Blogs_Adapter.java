/*
 * Shows blogs in a RecyclerView, binding title and image for each row and wiring the card to open
 * Blog_Details_Activity with the blog's bid as "blog_id". It inflates the same blog_list layout as
 * Blog_Slider_Adapter's pages, but recycles rows through MyViewHolder instead of building one view
 * per page.
 */
package com.TalviTro.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.TalviTro.Activity.Blog_Details_Activity;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

/**
 * Blog rows with image and title; a tap opens the blog.
 */
public class Blogs_Adapter extends RecyclerView.Adapter<Blogs_Adapter.MyViewHolder> {
    /**
     * An Activity, so the details screen starts in the current task without extra intent flags.
     */
    private Activity context;
    private ArrayList<Blog_List_Model.DataBean> blogs_List;

    public Blogs_Adapter(Activity context, ArrayList<Blog_List_Model.DataBean> blogs_List) {
        this.context = context;
        this.blogs_List = blogs_List;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final Blog_List_Model.DataBean blog = blogs_List.get(position);
        holder.tv_blog_title.setText(blog.getTitle());
        Utils.loadImageUsingGlidePlaceHolder(context, blog.getImage(), holder.img_blog, R.mipmap.square_logo);
        // Set on each bind, so a reused card opens the blog it now shows, not the one it was first
        // built for.
        holder.card_blog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Blog_Details_Activity.class);
                intent.putExtra("blog_id", blog.getBid());
                context.startActivity(intent);
            }
        });

        // Called on every bind, recycled rows included.
        Utils.setScaleAnimation(holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so changes to it need a notify call before the rows change.
        return blogs_List.size();
    }

    /**
     * Finds the card, image and title once when the row is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView card_blog;
        private ImageView img_blog;
        private TextView tv_blog_title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            card_blog = itemView.findViewById(R.id.card_blog);
            img_blog = itemView.findViewById(R.id.img_blog);
            tv_blog_title = itemView.findViewById(R.id.tv_blog_title);
        }
    }
}

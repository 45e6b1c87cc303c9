/*
 * Builds one page per blog on demand in instantiateItem and removes it in destroyItem; the page
 * view itself is the key object, matched by equals in isViewFromObject. Each page shows the blog's
 * title and image and opens Blog_Details_Activity with the blog's bid on tap.
 */
package com.TalviTro.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.TalviTro.Activity.Blog_Details_Activity;
import com.TalviTro.Models.Blog_List_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

/**
 * Pages through the blogs on the home screen; a tap opens the blog.
 */
public class Blog_Slider_Adapter extends PagerAdapter {

    /**
     * Used both to inflate pages and to start the details screen from page taps.
     */
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Blog_List_Model.DataBean> blog_list;

    public Blog_Slider_Adapter(Context context, ArrayList<Blog_List_Model.DataBean> blog_list) {
        this.context = context;
        this.blog_list = blog_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Read from the shared list on each call, so changes to it need notifyDataSetChanged to be
        // seen.
        return blog_list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because addView below attaches the page; attaching it here too
        // would add it twice.
        View myBlogLayout = inflater.inflate(R.layout.blog_list, container, false);
        ImageView img_blog = myBlogLayout.findViewById(R.id.img_blog);
        TextView tv_blog_title = myBlogLayout.findViewById(R.id.tv_blog_title);
        // final so the tap listener opens this page's blog.
        final Blog_List_Model.DataBean blog = blog_list.get(position);
        tv_blog_title.setText(blog.getTitle());
        Utils.loadImageUsingGlidePlaceHolder(context, blog.getImage(), img_blog, R.mipmap.square_logo);
        myBlogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Blog_Details_Activity.class);
                intent.putExtra("blog_id", blog.getBid());
                context.startActivity(intent);
            }
        });
        // PagerAdapter does not attach pages itself, so the view must be added here before it is
        // returned as the key.
        container.addView(myBlogLayout, 0);
        return myBlogLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}

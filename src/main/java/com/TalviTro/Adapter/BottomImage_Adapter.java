/*
 * Feeds a ViewPager one image page per bottom slider entry: instantiateItem inflates the page,
 * loads its image and returns the view as its key, which destroyItem removes and isViewFromObject
 * matches. Pages have no tap handling.
 */
package com.TalviTro.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

/**
 * Pages through the bottom slider images, one inflated layout per page.
 */
public class BottomImage_Adapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Home_Services_Model.SliderbottomBean> bottom_slider_list;

    public BottomImage_Adapter(Context context, ArrayList<Home_Services_Model.SliderbottomBean> bottom_slider_list) {
        this.context = context;
        this.bottom_slider_list = bottom_slider_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return bottom_slider_list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because addView below attaches the page.
        View myImageLayout = inflater.inflate(R.layout.offer_image_drawer, container, false);
        ImageView myImage = myImageLayout.findViewById(R.id.image);
        // getSlider gives the image source; the square logo is the placeholder.
        Utils.loadImageUsingGlidePlaceHolder(context, bottom_slider_list.get(position).getSlider(), myImage, R.mipmap.square_logo);
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}

/*
 * Pages through the middle slider images from Home_Services_Model in a ViewPager, with one
 * offer_image_drawer view per item. instantiateItem inflates the view, loads the slider image,
 * adds the view to the container and returns the view itself as the page key. isViewFromObject
 * matches pages on that key, and destroyItem removes the view when the pager drops the page.
 */
package com.TalviTro.Adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class MiddleImage_Adapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Home_Services_Model.SlidermiddleBean> middle_slider_list;
    private ArrayList<Integer> IMAGES;

    int images[];

    public MiddleImage_Adapter(Context context, ArrayList<Home_Services_Model.SlidermiddleBean> middle_slider_list) {
        this.context = context;
        this.middle_slider_list = middle_slider_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no pages.
        return middle_slider_list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View myImageLayout = inflater.inflate(R.layout.offer_image_drawer, container, false);

        ImageView myImage = myImageLayout.findViewById(R.id.image);

        myImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Square_logo is shown while the slider image loads.
        Utils.loadImageUsingGlidePlaceHolder(context, middle_slider_list.get(position).getSlider(), myImage, R.mipmap.square_logo);
        container.addView(myImageLayout, 0);

        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * No pager state is kept: saveState returns null and restoreState ignores its input, so pages
     * are rebuilt from the list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}

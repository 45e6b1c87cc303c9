/*
 * Feeds a ViewPager with one image page per slider entry. Each page's image comes from that
 * entry's getSlider() value and is loaded through Utils with a square_logo placeholder. A tap on
 * any page opens Pharmacy_Detail_Activity. Pages are added in instantiateItem and removed in
 * destroyItem, and the page view itself serves as the key object.
 */
package com.TalviTro.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.TalviTro.Activity.Pharmacy_Detail_Activity;
import com.TalviTro.Models.Home_Services_Model;
import com.TalviTro.R;
import com.TalviTro.utils.Utils;

import java.util.ArrayList;

public class TopImage_Adapter extends PagerAdapter {
    private ArrayList<Home_Services_Model.SlidertopBean> main_slider_list;
    private LayoutInflater inflater;
    private Context context;

    private ArrayList<Integer> IMAGES;
    int[] images;

    public TopImage_Adapter(Context context, ArrayList<Home_Services_Model.SlidertopBean> main_slider_list) {
        this.context = context;
        this.main_slider_list = main_slider_list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view returned by instantiateItem, so removing it undoes the
        // addView call made there.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return main_slider_list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View myImageLayout = inflater.inflate(R.layout.offer_image_drawer, container, false);
        ImageView myImage = myImageLayout.findViewById(R.id.image);
        // The extras are fixed, so every slide opens the same detail screen with name "Phar" and
        // pid "50", whatever its position.
        myImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Pharmacy_Detail_Activity.class);
                intent.putExtra("name", "Phar");
                intent.putExtra("pid", "50");
                context.startActivity(intent);
            }
        });
        Utils.loadImageUsingGlidePlaceHolder(context,main_slider_list.get(position).getSlider(),myImage, R.mipmap.square_logo);
        // The returned key is the page view itself, which is why isViewFromObject can compare the
        // two with equals.
        container.addView(myImageLayout, 0);
        return myImageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * Returning null, together with the empty restoreState, means the adapter saves and restores
     * no state of its own.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }
}

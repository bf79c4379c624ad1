/*
 * Pages a ViewPager through banners, building one center-cropped ImageView per page and handing
 * its picture address to XzjUtils.picasso. The view itself is the page's key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.dorvivex.yh.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorvivex.yh.pojo.Banner;
import com.dorvivex.yh.utils.XzjUtils;

import java.util.ArrayList;
import java.util.List;

/** One picture page per banner. */
public class AdvertImagePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Starts empty, so the pager shows no pages until setData. setData keeps the caller's list
     * itself, not a copy.
     */
    private List<Banner> data = new ArrayList<Banner>();

    public AdvertImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Banner> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not recycled: each call builds a new view, and destroyItem drops the old one.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        XzjUtils.picasso(data.get(position).img_url, imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

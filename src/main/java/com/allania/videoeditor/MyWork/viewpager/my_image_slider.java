/*
 * Pages through image names as full-screen ImageViews in a ViewPager, resolving each name against
 * the static folder hiddenpath, which must be set before pages are built. instantiateItem creates
 * each page on demand: it adds a fresh ImageView to the container and returns that view as the
 * page key. isViewFromObject and destroyItem both rely on that key being the view itself.
 */
package com.allania.videoeditor.MyWork.viewpager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class my_image_slider extends PagerAdapter {
    private static final String TAG = "my_image_slider";

    public static File hiddenpath;
    Context mContext;
    ArrayList<String> images;

    public my_image_slider(Context mContext, ArrayList<String> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // If hiddenpath is null, the File constructor takes the name as a path on its own.
        File image = new File(hiddenpath, images.get(position));
        Log.d(TAG, "instantiateItem: " + image);

        ImageView imageView = new ImageView(mContext);
        Glide.with(mContext).load(image).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

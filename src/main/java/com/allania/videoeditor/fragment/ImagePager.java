/*
 * Shows the paths in the static images list as swipeable pages. The list must be assigned before
 * this fragment creates its view, because init reads its size. While the fragment is resumed, a
 * released back key pops the back stack through the "sipResultFragment" entry, as in
 * ImageDetailFragment.
 */
package com.allania.videoeditor.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.allania.videoeditor.MyWork.viewpager.my_image_slider;
import com.allania.videoeditor.R;

import java.util.ArrayList;

public class ImagePager extends Fragment implements View.OnClickListener {

    private static final String TAG = "ImageDetailFragment";
    View rootView;

    public ImagePager() {
    }

    Context mContext;

    /**
     * Static and shared: callers set it before showing the fragment, and every instance pages
     * through the same list.
     */
    public static ArrayList<String> images;
    private static ViewPager myviewpager;

    private static int NUM_PAGES;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.my_imagepager, container, false);
        mContext = getActivity();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        init(rootView);
        return rootView;
    }

    private void init(View rootView) {

        myviewpager = rootView.findViewById(R.id.Image_pager);
        myviewpager.setAdapter(new my_image_slider(mContext, images));

        // Throws if images was never assigned.
        NUM_PAGES = images.size();

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Focus is taken so the key listener below receives the back key. It acts only on
        // ACTION_UP, so each press is handled once.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBack();
                    // handle back button's click listener
                    return true;
                }
                return false;
            }
        });

    }
    public void onBack() {
        // Pops every entry down to and including "sipResultFragment".
        getActivity().getSupportFragmentManager().popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

}

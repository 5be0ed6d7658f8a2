/*
 * Shows one picture full size, loaded by Glide from the string under the argument key "imageuri",
 * which may be a plain file path.
 */
package com.allania.videoeditor.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.allania.videoeditor.R;
import com.bumptech.glide.Glide;

public class OpenImage extends Fragment {

    private static final String TAG = "OpenImage";
    View rootView;

    public OpenImage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.open_image, container, false);

        // Requires arguments to have been set before display; the string goes to Glide as it is.
        String imageUri = getArguments().getString("imageuri");
        Log.d(TAG, "onCreateView: " + imageUri);

        ImageView imageView = rootView.findViewById(R.id.iv_open_image);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops when the
        // fragment is destroyed.
        Glide.with(this).load(imageUri).into(imageView);
        return rootView;
    }
}

/*
 * Shows the images saved under the public PictureVideoMaker/ExtractGif folder as a two-column grid
 * and lets the user open or share one. On view creation initViews clears the two static lists,
 * lists the matching files, fills both lists and binds an adapter backed by
 * Share.al_my_photos_photo. Tapping a cell opens a dialog whose buttons look up the file in that
 * shared list by position. Open replaces container_body with OpenImage under the back-stack name
 * that the detail fragments pop; Share sends the file through a share chooser. Portrait
 * orientation is forced when the view is created and again on every resume.
 */
package com.allania.videoeditor.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.videoeditor.MyWork.adapter.Adapter_ImageFolder;
import com.allania.videoeditor.R;
import com.allania.videoeditor.activity.MyworkActivity;
import com.allania.videoeditor.share.DisplayMetricsHandler;
import com.allania.videoeditor.share.Share;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

public class GIFFragment extends Fragment {

    private static final String TAG = "TAG";
    /**
     * Static, so one list serves every instance; it is emptied at the start of each initViews call
     * before being refilled.
     */
    public static ArrayList<File> al_my_photos = new ArrayList<>();
    View rootView;
    Context mContext;
    TextView nodatafound;
    Dialog dialog;
    RecyclerView recyclerView;
    private File[] allFiles;
    RecyclerView.LayoutManager recyclerViewLayoutManager;

    public GIFFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.gifimage, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        initViews(rootView);
        return rootView;
    }


    private void initViews(View rootView) {
        nodatafound = rootView.findViewById(R.id.nodatafound);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerViewLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        al_my_photos.clear();
        // The adapter and both dialog buttons read this shared list, so it must be cleared here or
        // a rebuilt view would show every file twice.
        Share.al_my_photos_photo.clear();


        File file = Environment.getExternalStoragePublicDirectory("/PictureVideoMaker/ExtractGif/");

        if (file.exists()) {
            allFiles = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // endsWith is case-sensitive, so "a.gif" passes but "A.GIF" is left out.
                    return name.endsWith(".jpg") || name.endsWith(".jpeg")
                            || name.endsWith(".png") || name.endsWith(".gif");
                }
            });

            // listFiles returns null when the path is not a readable directory. That case and an
            // empty folder both skip the adapter, and neither shows nodatafound, which becomes
            // visible only when the folder is missing.
            if (allFiles != null && allFiles.length > 0) {

                for (int i = 0; i < allFiles.length; i++) {
                    al_my_photos.add(allFiles[i]);
                }

                // File compares by path, so al_my_photos ends up in descending path order. The
                // copy below is then reversed: for paths a, c, b, al_my_photos holds c, b, a and
                // the shared list holds a, b, c.
                Collections.sort(al_my_photos, Collections.reverseOrder());
                Share.al_my_photos_photo.addAll(al_my_photos);
                Collections.reverse(Share.al_my_photos_photo);

                Adapter_ImageFolder mAdapter = new Adapter_ImageFolder(mContext, Share.al_my_photos_photo, new Adapter_ImageFolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, final int position) {
                        try {
                            dialog = new Dialog(mContext);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dlg_share);
                            // The dialog is as wide as the screen less 50 pixels, and its height
                            // fits the content.
                            dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.setCancelable(true);
                            // Back dismisses the dialog, but a tap outside it does not.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            TextView open = dialog.findViewById(R.id.open);
                            TextView share = dialog.findViewById(R.id.share);

                            open.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.e(TAG, "onClick:item ---- >  " + Uri.fromFile(Share.al_my_photos_photo.get(position)));
                                    OpenImage openImage = new OpenImage();
                                    Bundle bundle = new Bundle();
                                    // OpenImage receives the file's path string, not a content
                                    // URI, under the key "imageuri".
                                    bundle.putString("imageuri", String.valueOf(Share.al_my_photos_photo.get(position)));
                                    openImage.setArguments(bundle);
                                    // mContext is cast to MyworkActivity, so Open works only while
                                    // this fragment is hosted by that activity.
                                    FragmentTransaction transaction = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                                    // ImageDetailFragment and ImagePager pop the stack inclusively
                                    // by this name, so their back handling depends on this exact
                                    // string.
                                    transaction.addToBackStack("sipResultFragment");
                                    transaction.replace(R.id.container_body, openImage);
                                    transaction.commit();
                                    dialog.dismiss();

                                }
                            });
                            share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                                        share.setType("image/*");
                                        // The authority is the package name plus ".provider" and
                                        // must match a FileProvider declared for the app.
                                        // getUriForFile throws if the file lies outside that
                                        // provider's configured paths; the exception is caught
                                        // below and the dialog stays open.
                                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", Share.al_my_photos_photo.get(position)));
                                        startActivity(Intent.createChooser(share, "Share Picture"));
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception r) {
                            // Any failure while building the dialog is swallowed, so the tap then
                            // has no visible effect.
                            r.getMessage();
                        }
                    }
                });


                recyclerView.setAdapter(mAdapter);
            }
        } else {

            // Reached only when the ExtractGif folder does not exist.
            recyclerView.setVisibility(View.GONE);
            nodatafound.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on every resume so portrait holds even after another screen changes the
        // activity's requested orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


}

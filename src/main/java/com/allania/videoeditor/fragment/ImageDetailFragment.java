/*
 * Lists the entries of the directory whose path arrives in the "imageuri" argument and shows their
 * names in a two-column staggered grid, or a no-data message when there are none. GetFolders
 * supplies the names, and the adapter receives them together with that directory path. While the
 * fragment is resumed, its root view holds focus so that a released back key pops the back stack
 * through the "sipResultFragment" entry.
 */
package com.allania.videoeditor.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allania.videoeditor.MyWork.adapter.ExtractedImagesListAdapter;
import com.allania.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class ImageDetailFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "ImageDetailFragment";

    Context mContext;
    View rootView;
    String imageUrl;
    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();
    private static String EXTRACTE_IMAGES_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_extracted_images, container, false);
        mContext = getActivity();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // The arguments bundle must be set and carry an "imageuri" string; a missing bundle throws
        // here.
        imageUrl = getArguments().getString("imageuri");

        mListOfExtractedImages = GetFolders(imageUrl);

        TextView noDataPresent = rootView.findViewById(R.id.tv_no_data_present);
        if (!mListOfExtractedImages.isEmpty()) {
            initRecyclerView(rootView);
        } else {
            noDataPresent.setVisibility(View.VISIBLE);
        }

        return rootView;
    }


    private void initRecyclerView(View view) {
        Log.d(TAG, "initRecyclerView: init recyclerview.");
        RecyclerView recyclerView = view.findViewById(R.id.rv_extracted_images_list);
        // The list holds only names, so the adapter also gets imageUrl, the directory they were
        // listed from.
        ExtractedImagesListAdapter adapter = new ExtractedImagesListAdapter(mContext, mListOfExtractedImages, imageUrl);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Returns the bare names, not full paths, of every entry in the given directory, files and
     * subfolders alike, in whatever order listFiles yields.
     */
    public ArrayList<String> GetFolders(String filename) {

        ArrayList<String> tFileList = new ArrayList<>();

        File f = new File(filename);
        // mkdirs creates the directory when it is missing, so a new path yields an empty list
        // rather than null.
        f.mkdirs();
        File[] temp = f.listFiles();
        // listFiles still returns null if the path names a plain file or cannot be read.
        if (temp == null) {
            return tFileList;
        }
        for (int i = 0; i < temp.length; i++) {
            tFileList.add(temp[i].getName());
        }
        return tFileList;
    }


    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The key listener fires only while the root view has focus, so the view is made focusable
        // and focused first, and this is redone on each resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP, and returning true, handles each back press once and
                // stops the default back handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBack();
                    // handle back button's click listener
                    return true;
                }
                return false;
            }
        });

    }


    @Override
    public void onClick(View view) {
    }

    public void onBack() {
        // Pops every entry above and including "sipResultFragment", the name GIFFragment uses when
        // it opens OpenImage.
        getActivity().getSupportFragmentManager().popBackStack("sipResultFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}

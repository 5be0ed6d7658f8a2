/*
 * Builds a two-column staggered grid of the entries under PictureVideoMaker/ExtractVideoImages,
 * each paired with a thumbnail path, or shows a no-data message when the folder is empty.
 * GetFolders fills two parallel lists in one pass: the names go in the returned list and the
 * thumbnail paths go in imgArray. initRecyclerView then hands both lists to the adapter.
 */
package com.allania.videoeditor.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allania.videoeditor.MyWork.adapter.ExtractedImagesFolderListAdapter;
import com.allania.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "ImageFragment";
    /**
     * Holds one thumbnail path for each entry of mListOfExtractedImages, at the same index.
     */
    ArrayList<String> imgArray = new ArrayList<>();
    Context mContext;
    View rootView;
    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();
    private static final String EXTRACTE_IMAGES_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.imagelayout, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // GetFolders refills imgArray as a side effect, so it must run before initRecyclerView
        // passes that list on.
        mListOfExtractedImages = GetFolders(EXTRACTE_IMAGES_URI);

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
        ExtractedImagesFolderListAdapter adapter = new ExtractedImagesFolderListAdapter(mContext, mListOfExtractedImages,
                imgArray);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public ArrayList<String> GetFolders(String filename) {

        ArrayList<String> tFileList = new ArrayList<>();
        // Cleared first so that repeated calls do not leave stale paths out of step with the new
        // name list.
        imgArray.clear();

        File f = new File(filename);
        // Creates the folder when it is missing, so a first run gets an empty list rather than
        // null.
        f.mkdirs();
        File[] temp = f.listFiles();
        if (temp == null) {
            return tFileList;
        }
        for (File file : temp) {
            String Name = file.getName();
            tFileList.add(Name);
            // The root constant already ends in a slash, so a folder named clip1 gives
            // .../ExtractVideoImages/clip1/extracted_image001.jpg. Plain files in the root get a
            // path like this too.
            imgArray.add(EXTRACTE_IMAGES_URI + Name + "/" + "extracted_image001.jpg");
        }
        Log.e("TAG", "GetFolders:--> " + imgArray.toString());
        return tFileList;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View view) {
    }
}

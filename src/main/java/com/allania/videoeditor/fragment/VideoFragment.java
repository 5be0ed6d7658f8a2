/*
 * Lists the names of the entries under PictureVideoMaker/EditVideo in a vertical list, or shows a
 * no-data message when there are none. GetFolders reads the directory once per view creation, and
 * initRecyclerView binds the names to the adapter only when at least one exists.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.videoeditor.MyWork.adapter.EditedVideoListAdapter;
import com.allania.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class VideoFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "VideoFragment";

    /**
     * Built from the external storage root when the class loads; the trailing slash is part of the
     * path.
     */
    private static String EDITED_VIDEOS_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/EditVideo/";

    Context mContext;
    View rootView;

    private ArrayList<String> mListOfEditedVideos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.videolayout, container, false);
        mContext = getActivity();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Reloaded on every view creation, so returning to this screen picks up videos saved since
        // the last visit.
        mListOfEditedVideos = GetFolders(EDITED_VIDEOS_URI);

        TextView noDataPresent = rootView.findViewById(R.id.tv_no_data_present);
        if (!mListOfEditedVideos.isEmpty()) {
            initRecyclerView(rootView);
        } else {
            noDataPresent.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    private void initRecyclerView(View view) {
        Log.d(TAG, "initRecyclerView: init recyclerview.");
        RecyclerView recyclerView = view.findViewById(R.id.rv_edited_video_list);
        EditedVideoListAdapter adapter = new EditedVideoListAdapter(mContext, mListOfEditedVideos);
        // A single-column list, unlike the grids of the image screens.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns bare names, not full paths, for files and folders alike, in the order listFiles
     * gives them, which is not sorted.
     */
    public ArrayList<String> GetFolders(String filename) {

        ArrayList<String> tFileList = new ArrayList<>();

        File f = new File(filename);
        // Creates the folder when it is missing, so the first run yields an empty list. listFiles
        // still returns null when the path is not a readable directory.
        f.mkdirs();
        File[] temp = f.listFiles();
        if (temp == null) {
            return tFileList;
        }
        for (File file : temp) {
            tFileList.add(file.getName());
        }
        return tFileList;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
    }
}

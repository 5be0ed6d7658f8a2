/*
 * Lists edited-video file names and, when a row is tapped, opens that file from the external
 * storage folder PictureVideoMaker/EditVideo in a video viewer. onBindViewHolder puts the name
 * into the row's text and sets a click listener. The listener builds the full path, broadcasts a
 * media-scan intent for it, and wraps the file in a FileProvider content URI under the authority
 * packageName + ".provider". It then starts an ACTION_VIEW activity with read permission granted.
 * The constructor keeps the caller's list itself, so getItemCount follows that list's current
 * size.
 */
package com.allania.videoeditor.MyWork.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

public class EditedVideoListAdapter extends RecyclerView.Adapter<EditedVideoListAdapter.EditedVideoHolder> {
    private static final String TAG = "EditedVideoListAdapter";

    //variables
    public ArrayList<String> EditedVideoName = new ArrayList<>();
    public Context mContext;

    public EditedVideoListAdapter(Context mContext, ArrayList<String> movies) {
        this.mContext = mContext;
        this.EditedVideoName = movies;
    }

    @NonNull
    @Override
    public EditedVideoListAdapter.EditedVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditedVideoListAdapter.EditedVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_picture_movies, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final EditedVideoListAdapter.EditedVideoHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");


        holder.textView.setText(EditedVideoName.get(position));


        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.d(TAG, "onClick: clicked on: " + EditedVideoName.get(position));

                // Example: the name "clip.mp4" gives "<external
                // storage>/PictureVideoMaker/EditVideo/clip.mp4".
                String path = Environment.getExternalStorageDirectory().toString() + "/PictureVideoMaker/EditVideo/" + EditedVideoName.get(position);


                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(path)));       // intent is new file creation event.

                Intent intent = new Intent();
                // NEW_TASK lets startActivity work even when mContext is not an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                File file = new File(Uri.parse(path).getPath());

                // The authority must match a FileProvider declared in the manifest; getUriForFile
                // throws IllegalArgumentException if the file lies outside that provider's
                // configured paths.
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", file);
                intent.setDataAndType(uri, "video/*");
                // Without this grant, the receiving viewer could not open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return EditedVideoName.size();
    }

    public class EditedVideoHolder extends RecyclerView.ViewHolder {

        //        widgets
        TextView textView;
        LinearLayout parentLayout;

        EditedVideoHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_video_name);
            parentLayout = itemView.findViewById(R.id.ll_for_picture_movie_list);
        }
    }
}

/*
 * Binds a list of image files to RecyclerView rows. Each row loads its file as a picture through
 * Glide and reports clicks to a callback given at construction. The adapter keeps the caller's
 * list itself, so the row count and contents follow whatever that list holds when the RecyclerView
 * next binds. A click passes the row view and the position the row was bound at to
 * OnItemClickListener.
 */
package com.allania.videoeditor.MyWork.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allania.videoeditor.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class Adapter_ImageFolder extends RecyclerView.Adapter<Adapter_ImageFolder.ImageFolderHolder> {
    private static final String TAG = "Adapter_ImageFolder";

    //variables
    public ArrayList<File> al_image_folder = new ArrayList<>();
    public Context mContext;
    OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Stores the given list reference in place of the empty list created at the field, so the
     * caller and the adapter share one list.
     */
    public Adapter_ImageFolder(Context mContext, ArrayList<File> al_image_folder, OnItemClickListener mOnItemClickListener) {
        this.mContext = mContext;
        this.al_image_folder = al_image_folder;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public ImageFolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates row_image_folder without attaching it, because RecyclerView attaches the row
        // itself.
        return new ImageFolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageFolderHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");

        // Glide loads the File and sets it into the row's image view; rebinding a recycled row
        // starts a new load into the same view.
        Glide.with(mContext).load(al_image_folder.get(position)).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at this bind, so it is the index this row had when
                // it was last bound.
                mOnItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return al_image_folder.size();
    }

    public class ImageFolderHolder extends RecyclerView.ViewHolder {

        //        widgets
        ImageView imageView;

        ImageFolderHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the image view once per row so that every bind reuses it.
            imageView = itemView.findViewById(R.id.iv_image_folder);
        }
    }
}

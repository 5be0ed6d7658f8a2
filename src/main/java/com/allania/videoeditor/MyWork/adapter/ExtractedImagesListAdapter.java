/*
 * Shows the images inside one extracted folder, pathOfTheFile, with each row showing the thumbnail
 * of the file named at that position. Each bind lists the folder again and keeps the names that
 * HelpperMethods.isImage accepts. Tapping a thumbnail opens a dlg_share dialog. Its open button
 * sets the static my_image_slider.hiddenpath and ImagePager.images, then replaces container_body
 * with ImagePager. Its share button sends ACTION_SEND with a file URI below Android N or a
 * FileProvider content URI from N on. Delete asks for confirmation and removes the single file
 * only if it exists, is a regular file and is writable.
 */
package com.allania.videoeditor.MyWork.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.allania.videoeditor.MyWork.viewpager.HelpperMethods;
import com.allania.videoeditor.MyWork.viewpager.my_image_slider;
import com.allania.videoeditor.R;
import com.allania.videoeditor.activity.MyworkActivity;
import com.allania.videoeditor.fragment.ImagePager;
import com.allania.videoeditor.share.DisplayMetricsHandler;

import java.io.File;
import java.util.ArrayList;

public class ExtractedImagesListAdapter extends RecyclerView.Adapter<ExtractedImagesListAdapter.ExtractedImagesHolder> {
    private static final String TAG = "ImagesListAdapter";

    //variables
    public ArrayList<String> extracted_images_list = new ArrayList<>();
    public Context mContext;
    /**
     * Reassigned on every thumbnail tap; the open and share listeners dismiss whichever dialog was
     * created last.
     */
    Dialog dialog;
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";
    /**
     * Folder whose images are shown; it has no trailing slash, so the code inserts "/" when
     * joining names to it.
     */
    public String pathOfTheFile;

    public ExtractedImagesListAdapter(Context mContext, ArrayList<String> extracted_images_list, String pathoffile) {
        this.mContext = mContext;
        this.extracted_images_list = extracted_images_list;
        this.pathOfTheFile = pathoffile;
    }

    @NonNull
    @Override
    public ExtractedImagesListAdapter.ExtractedImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExtractedImagesListAdapter.ExtractedImagesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_extracted_images, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ExtractedImagesHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");

        // File drops the trailing separator, so this refers to the pathOfTheFile folder itself.
        final File file = new File(pathOfTheFile + "/");

        // Built again on every bind; it holds the folder's names in File.list order, which that
        // method does not define.
        String[] list = file.list();
        final ArrayList<String> imgArray = new ArrayList<>();

        for (String name : list) {

            Log.i("LOADsssss", "------------- " + name);


            // Skips non-image entries, so imgArray, which is handed to ImagePager, holds image
            // names only.
            if (HelpperMethods.isImage(name)) {
                imgArray.add(name);

            }
        }


        // Example: pathOfTheFile "/x/video1" and name "img_3.jpg" load "/x/video1/img_3.jpg";
        // asBitmap decodes it as a still bitmap.
        Glide.with(mContext).asBitmap().load(pathOfTheFile + "/" + extracted_images_list.get(position)).into(holder.imageView);
        final String pathOfTheImage = pathOfTheFile + "/" + extracted_images_list.get(position);
        Log.e("TAG", "onClick:pathOfTheFile---> " + pathOfTheImage);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationDialog(position);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new Dialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dlg_share);
                // Width is the screen width from DisplayMetricsHandler minus 50 pixels; height
                // wraps the content.
                dialog.getWindow().setLayout(DisplayMetricsHandler.getScreenWidth() - 50, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                // Back closes the dialog, but touches outside it do not.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                TextView open = dialog.findViewById(R.id.open);
                TextView share = dialog.findViewById(R.id.share);

                open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("TAG", "onClick:pathOfTheFile---> if " + pathOfTheImage);

                        Log.d(TAG, "onClick: clicked on: " + pathOfTheFile + extracted_images_list.get(position));

                        // Passes the folder and its image names through static fields rather than
                        // fragment arguments; both are set before the transaction is committed.
                        my_image_slider.hiddenpath = file;
                        ImagePager.images = imgArray;
                        ImagePager fragment = new ImagePager();
                        FragmentTransaction fm = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                        fm.addToBackStack("sipResultFragment");
                        fm.replace(R.id.container_body, fragment);
                        fm.commit();
                        dialog.dismiss();
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shareFilePath = pathOfTheFile + "/" + extracted_images_list.get(position);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            Uri uri = Uri.fromFile(new File(shareFilePath));

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            String subject = extracted_images_list.get(position);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

                            // The wildcard type lets any app that accepts ACTION_SEND be offered
                            // as a target.
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            mContext.startActivity(shareIntent);
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            final File photoFile = new File(shareFilePath);

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is the file.");
                            // The authority must match the FileProvider declared in the manifest,
                            // and the file must lie within its configured paths.
                            Uri uri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", photoFile);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                            shareIntent.setDataAndType(uri, "*/*");
                            mContext.startActivity(shareIntent);
                        }

                        dialog.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public int getItemCount() {
        return extracted_images_list.size();
    }

    public class ExtractedImagesHolder extends RecyclerView.ViewHolder {

        //        widgets
        ImageView imageView;
        LinearLayout parentLayout;
        Button delete, share;

        ExtractedImagesHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_extracted_image);
            parentLayout = itemView.findViewById(R.id.ll_row_for_extracted_images_list);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    public void showConfirmationDialog(final int position) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setMessage("You want to Delete ?");

        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                // Example: "/x/video1" and "img_3.jpg" give "/x/video1/img_3.jpg", a single file
                // rather than a folder.
                final String target_path = pathOfTheFile + "/" + extracted_images_list.get(position);

                File target = new File(target_path);
                Log.d(" target_path", target_path);

                // Deletes only an existing, writable regular file; otherwise nothing is removed
                // and no toast is shown.
                if (target.exists() && target.isFile() && target.canWrite()) {
                    target.delete();
                    Log.d("d_file", target.getName());
                    Toast.makeText(mContext, "deleted", Toast.LENGTH_SHORT).show();
                }

                System.exit(0);
            }
        });

        // "No" only closes the dialog.
        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }
}

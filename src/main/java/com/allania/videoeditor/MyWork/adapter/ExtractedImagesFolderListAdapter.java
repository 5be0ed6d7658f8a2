/*
 * Lists folders of extracted images. Each row shows a thumbnail from imgArray and a folder name
 * from extracted_images_list at the same position, so the two lists must line up by index. Tapping
 * a thumbnail opens ImageDetailFragment in MyworkActivity's container_body, passing the folder's
 * full path as "imageuri". About one tap in five first calls
 * MainApplication.requestNewInterstitial, and when that returns true the navigation waits for the
 * ad's onAdClosed. The delete button goes through showConfirmationDialog, which removes the
 * folder's direct files and then the folder. mContext must be a MyworkActivity for the
 * fragment-transaction cast to succeed.
 */
package com.allania.videoeditor.MyWork.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.allania.videoeditor.R;
import com.allania.videoeditor.activity.MyworkActivity;
import com.allania.videoeditor.fragment.ImageDetailFragment;
import com.allania.videoeditor.share.MainApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class ExtractedImagesFolderListAdapter extends RecyclerView.Adapter<ExtractedImagesFolderListAdapter.ExtractedImagesFolderHolder> {
    private static final String TAG = "ImagesListAdapter";

    //variables
    public ArrayList<String> extracted_images_list = new ArrayList<>();
    public Context mContext;

    /**
     * Thumbnail sources, read at the same position as extracted_images_list; each entry is handed
     * to Glide as given.
     */
    ArrayList<String> imgArray = new ArrayList<>();
    /**
     * Ends with a slash, so a folder name can be appended directly, e.g. filePath + "video1".
     */
    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PictureVideoMaker/ExtractVideoImages/";

    public ExtractedImagesFolderListAdapter(Context mContext, ArrayList<String> extracted_images_list, ArrayList<String> imgArray) {
        this.mContext = mContext;
        this.extracted_images_list = extracted_images_list;
        this.imgArray = imgArray;
    }

    @NonNull
    @Override
    public ExtractedImagesFolderListAdapter.ExtractedImagesFolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExtractedImagesFolderListAdapter.ExtractedImagesFolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_extracted_images_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ExtractedImagesFolderHolder holder, final int position) {
        Log.d(TAG, "onBindViewHolder: called.");

        Log.e(TAG, "onBindViewHolder:imgArray---> " + imgArray.get(position));
        Glide.with(mContext).load(imgArray.get(position)).into(holder.imageView);
        holder.textViewFolderName.setText(extracted_images_list.get(position));

        // Deletion is never immediate; it asks for confirmation in a dialog first.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmationDialog(position);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // nextInt(5) returns 0 to 4, so the ad branch runs only on 0, about 20% of taps;
                // every other value opens the detail screen at once.
                Random random = new Random();
                int randomNumber = random.nextInt(5);
                if (randomNumber == 0) {
                    // If requestNewInterstitial returns false, the detail screen opens right away;
                    // if it returns true, opening is deferred to the ad listener below.
                    boolean flag = MainApplication.getInstance().requestNewInterstitial();
                    if (!flag) {

                        Log.d(TAG, "onClick: clicked on: " + filePath + extracted_images_list.get(position));

                        String name = extracted_images_list.get(position);

                        Fragment fragment = new ImageDetailFragment();
                        Bundle bundle = new Bundle();
                        // The bundle carries the folder's full path, e.g. filePath + "video1",
                        // under the key "imageuri".
                        bundle.putString("imageuri", filePath + name);
                        fragment.setArguments(bundle);
                        // The cast throws ClassCastException unless mContext is a MyworkActivity.
                        FragmentTransaction fm = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                        // Because the transaction is added to the back stack, Back returns to this
                        // list.
                        fm.addToBackStack("sipResultFragment");
                        fm.replace(R.id.container_body, fragment);
                        fm.commit();
                    } else {
                        // This replaces any earlier listener on MainApplication's shared
                        // interstitial.
                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            public void onAdClosed() {
                                // Load the next interstitial.
                                super.onAdClosed();
                                // Releases the used ad and its request in MainApplication and
                                // calls LoadAds. It then opens the same detail screen as the other
                                // branches.
                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                MainApplication.getInstance().mInterstitialAd = null;
                                MainApplication.getInstance().ins_adRequest = null;
                                MainApplication.getInstance().LoadAds();
                                Log.d(TAG, "onClick: clicked on: " + filePath + extracted_images_list.get(position));

                                String name = extracted_images_list.get(position);

                                Fragment fragment = new ImageDetailFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("imageuri", filePath + name);
                                fragment.setArguments(bundle);
                                FragmentTransaction fm = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                                fm.addToBackStack("sipResultFragment");
                                fm.replace(R.id.container_body, fragment);
                                fm.commit();
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }
                        });
                    }
                } else {
                    Log.d(TAG, "onClick: clicked on: " + filePath + extracted_images_list.get(position));

                    String name = extracted_images_list.get(position);

                    Fragment fragment = new ImageDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageuri", filePath + name);
                    fragment.setArguments(bundle);
                    FragmentTransaction fm = ((MyworkActivity) mContext).getSupportFragmentManager().beginTransaction();
                    fm.addToBackStack("sipResultFragment");
                    fm.replace(R.id.container_body, fragment);
                    fm.commit();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return extracted_images_list.size();
    }

    public class ExtractedImagesFolderHolder extends RecyclerView.ViewHolder {

        //        widgets
        ImageView imageView;
        TextView textViewFolderName;
        LinearLayout parentLayout;
        Button delete;

        ExtractedImagesFolderHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_extracted_image_folder);
            textViewFolderName = itemView.findViewById(R.id.tv_row_extracted_images_folder);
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

                // The target is the whole folder, e.g. filePath + "video1".
                final String target_path = filePath + extracted_images_list.get(position);

                File target = new File(target_path);
                Log.d(" target_path", target_path);

                // listFiles returns null when target is not a directory or cannot be read, and the
                // loop is skipped in that case. Only direct children are deleted, not nested
                // folders.
                File[] files = target.listFiles();
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                // File.delete removes a directory only once it is empty, which is why its files
                // are deleted first.
                target.delete();
                Log.d("d_file", target.getName());
                Toast.makeText(mContext, "deleted", Toast.LENGTH_SHORT).show();
                System.exit(0);

            }
        });

        // "No" only closes the dialog, leaving files and list untouched.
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

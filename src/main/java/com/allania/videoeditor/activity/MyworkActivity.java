/*
 * Hosts the three My Work lists (video, image and GIF) in one container and switches between them
 * from three buttons. Each switch builds a new fragment and replaces whatever is in
 * container_body, without a back stack entry.
 */
package com.allania.videoeditor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.allania.videoeditor.R;
import com.allania.videoeditor.fragment.GIFFragment;
import com.allania.videoeditor.fragment.ImageFragment;
import com.allania.videoeditor.fragment.VideoFragment;

public class MyworkActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywork);

        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_image).setOnClickListener(this);
        findViewById(R.id.btn_gif).setOnClickListener(this);

        // Only on a fresh start; after recreation the fragment manager restores the shown fragment
        // itself, and adding another here would replace it.
        if (savedInstanceState == null) {
            showFragment(new VideoFragment());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_image) {
            showFragment(new ImageFragment());
        } else if (view.getId() == R.id.btn_gif) {
            showFragment(new GIFFragment());
        } else {
            showFragment(new VideoFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        // commit is asynchronous, so the new fragment is in place only after the main looper runs
        // the transaction.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commit();
    }
}

package com.collage.photolib.collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.camera.mi9.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the images picked for a collage, one under another. "Pick again" goes back to the caller
 * with result 17 and the action reselect_image_Action, so that it opens the selector again.
 */
public class CameraMi14UltraPuzzleActivity extends Activity {
    public ArrayList<String> imagePaths;

    public static void launch(Activity activity, ArrayList<String> paths, int requestCode) {
        Intent intent = new Intent(activity, CameraMi14UltraPuzzleActivity.class);
        intent.putStringArrayListExtra("select_result", paths);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        imagePaths = getIntent().getStringArrayListExtra("select_result");
        LinearLayout container = findViewById(R.id.puzzle_container);
        if (imagePaths != null) {
            for (String path : imagePaths) {
                ImageView view = new ImageView(this);
                view.setAdjustViewBounds(true);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(this).load(new File(path)).into(view);
                container.addView(view);
            }
        }
        findViewById(R.id.puzzle_reselect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(17, new Intent("reselect_image_Action"));
                finish();
            }
        });
    }
}

package com.adjust;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

/** The adjust tool screen: shows the picture the edit screen hands it; back returns to the edit screen. */
public class AdjustPhotoActivity extends AppCompatActivity {
    /** The picture to work on, set by the caller before the screen starts. */
    public static Bitmap sourceBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_tool);
        ((ImageView) findViewById(R.id.tool_image)).setImageBitmap(sourceBitmap);
        findViewById(R.id.tool_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

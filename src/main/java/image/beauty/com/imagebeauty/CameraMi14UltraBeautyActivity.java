/*
 * Checks that the image at file_path decodes, shows it, and asks for its face contour points
 * through a local broadcast. The broadcast carries the path and the image's size as floats, with a
 * zero left and top offset. The answer comes back through the static facePoints list, which any
 * thread may replace.
 */
package image.beauty.com.imagebeauty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.camera.mi9.R;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;
import java.util.ArrayList;

import effects.beauty.face.detect.points.FacePoint;

/**
 * Shows the image to beautify (extra file_path) and asks the home page to find the face's contour
 * points on it; the home page publishes them through setFacePoints.
 */
public class CameraMi14UltraBeautyActivity extends Activity {
    /**
     * Volatile so that a list set from another thread is seen by readers. It starts empty, so a
     * reader before any result gets no points.
     */
    public static volatile ArrayList<FacePoint> facePoints = new ArrayList<>();

    public String filePath;

    /**
     * Keeps the caller's list itself, with no copy, so later changes to that list show through
     * here.
     */
    public static void setFacePoints(ArrayList<FacePoint> points) {
        facePoints = points;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
        filePath = getIntent().getStringExtra("file_path");
        ImageView image = findViewById(R.id.beauty_image);
        // inJustDecodeBounds makes decodeFile read only the header sizes into outWidth and
        // outHeight, without allocating pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, bounds);
        // A file that can't be decoded as an image leaves outWidth at or below zero.
        if (bounds.outWidth <= 0) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            // finish() only schedules closing, so the return is needed to keep the rest of
            // onCreate from running on a bad file.
            return;
        }
        Glide.with(this).load(new File(filePath)).into(image);
        Intent detect = new Intent("beauty_function_face_detect_points");
        detect.putExtra("beauty_face_detect_file_path", filePath);
        // The sizes are put as float extras, so the receiver has to read them as floats to get
        // them.
        detect.putExtra("beauty_face_detect_image_width", (float) bounds.outWidth);
        detect.putExtra("beauty_face_detect_image_height", (float) bounds.outHeight);
        // The points are measured from the image's own top left, so both offsets are zero.
        detect.putExtra("beauty_face_detect_image_left", 0f);
        detect.putExtra("beauty_face_detect_image_top", 0f);
        LocalBroadcastManager.getInstance(this).sendBroadcast(detect);
    }
}

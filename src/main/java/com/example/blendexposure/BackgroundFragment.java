/*
 * Shows the store's backgrounds in a horizontal row that opens with an entry for the store itself,
 * and starts a download when a background is tapped. On creation it takes the context, blend view
 * and source bitmap from its host, so it must be hosted by CameraMi14UltraExposureChangeActivity,
 * or the cast fails. A tap builds a dialog with status, progress and cancel, then fetches the
 * background's zip. FragmentBgDownloadCallback receives the temp and target folders, the file and
 * folder names and the dialog views, while ThumbAdapter asks isSelected to mark a row.
 */
package com.example.blendexposure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.callbacks.AnimIds;
import app.blend.callbacks.FragmentBgCancelListener;
import app.blend.callbacks.FragmentBgDownloadCallback;
import app.blend.callbacks.FragmentBgRefreshTask;

import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.MarqueeTextView;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * The backgrounds of the store config in a row, after the way into the store; a tap downloads one
 * and puts it behind the cut-out.
 */
public class BackgroundFragment extends Fragment implements ThumbAdapter.Host {
    public Context context;
    public BlendView blendView;
    public Bitmap srcBitmap;
    public Bitmap bgBitmap;
    /**
     * -1 matches no row, so nothing is marked until a background is chosen.
     */
    public int selectedPosition = -1;
    public ThumbAdapter adapter;
    private final ArrayList<String> thumbs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_background, container, false);
        CameraMi14UltraExposureChangeActivity activity = (CameraMi14UltraExposureChangeActivity) getActivity();
        context = activity;
        blendView = activity.blendView;
        srcBitmap = activity.srcBitmap;
        // The list is rebuilt from scratch each time the view is created. The null at index 0 is
        // the store entry, so row n > 0 is the (n - 1)-th thumb from the config file.
        thumbs.clear();
        thumbs.add(null);
        thumbs.addAll(CameraMi14UltraBackgroundStoreActivity.readThumbs(CameraMi14UltraBackgroundStoreActivity.configFilePath(context)));
        adapter = new ThumbAdapter(thumbs, this);
        RecyclerView list = view.findViewById(R.id.background_list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        // FragmentBgRefreshTask runs later on the view's message queue, after onCreateView has
        // returned.
        blendView.post(new FragmentBgRefreshTask(this));
        return view;
    }

    @Override
    public void onThumbClick(int position) {
        String thumb = thumbs.get(position);
        // The null store entry opens the store screen instead of downloading.
        if (thumb == null) {
            startActivity(new Intent(context, CameraMi14UltraBackgroundStoreActivity.class));
            getActivity().overridePendingTransition(AnimIds.activity_in, 0);
            return;
        }
        String folderName = CameraMi14UltraBackgroundStoreActivity.folderName(thumb);
        // This one name is used both for the downloaded file and by the cancel listener.
        String fileName = folderName + ".zip";
        Dialog dialog = CameraMi14UltraBackgroundStoreActivity.newDownloadDialog(context);
        MarqueeTextView statusView = dialog.findViewById(R.id.download_status);
        NumberProgressBar progressBar = dialog.findViewById(R.id.download_progress);
        dialog.findViewById(R.id.download_cancel).setOnClickListener(new FragmentBgCancelListener(this, position, context, fileName, dialog));
        dialog.show();
        // The request is tagged with the row position, the same position given to the cancel
        // listener and the callback.
        new GetRequest<File>(CameraMi14UltraBackgroundStoreActivity.zipUrl(thumb)).tag(position).execute(new FragmentBgDownloadCallback(this,
                CameraMi14UltraBackgroundStoreActivity.tempDir(context), fileName, CameraMi14UltraBackgroundStoreActivity.backgroundDir(context), position, folderName, dialog, statusView, progressBar));
    }

    @Override
    public boolean isSelected(int position) {
        return position == selectedPosition;
    }
}

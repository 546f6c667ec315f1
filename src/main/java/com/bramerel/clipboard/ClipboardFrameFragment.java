/*
 * Lists eight numbered frames and greys out the ones whose folder is not in the app's files
 * directory. Tapping a frame that is present marks it and hands its folder to the activity's
 * listener. Tapping a missing one opens a download dialog and starts a GET for frame_N.zip,
 * handing the fragment, paths, dialog and progress views to a download callback. The dialog's
 * cancel button gets a listener with the same position and file name. downloadedItems is filled
 * from disk each time the view is created.
 */
package com.bramerel.clipboard;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.listeners.ClipboardFrameDownloadCallback;
import app.clipboard.listeners.DeleteDownloadedFileClickListener;

import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.camera.mi9.R;
import com.camera.mi9.main.ui.MarqueeTextView;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

/**
 * The frame panel: a list of online frames. A frame not yet on the device downloads (a zip, unzipped
 * into its own folder) in a dialog with progress and a cancel button; a frame on the device goes
 * straight to the download listener, which applies it.
 */
public class ClipboardFrameFragment extends Fragment {
    /**
     * Sets the list length, the size of downloadedItems and the number of folders checked.
     */
    public static final int FRAME_COUNT = 8;
    /** Where frame archives are served: frame_N.zip. */
    public static String frameBaseUrl = "https://assets.example/camera/clipboard/frames/";

    /** Told of a frame ready on the device, by the kind of frame the panel shows. */
    public interface DownloadListener {
        void onFirstTypeDownloaded(int position, String path);
        void onSecondTypeDownloaded(int position, String path);
        void onThirdTypeDownloaded(int position, String path);
        void onFourthTypeDownloaded(int position, String path);
    }

    public View closeButton;
    public View confirmButton;
    public DownloadListener downloadListener;
    public int frameType = 1;
    /**
     * One flag per list position; true means that frame's folder existed when last checked.
     */
    public boolean[] downloadedItems = new boolean[FRAME_COUNT];
    /**
     * -1 marks no item, so nothing is drawn selected until a present frame is tapped.
     */
    public int selectedPosition = -1;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clipboard_frame, container, false);
        final CameraMi14UltraClipboardActivity activity = (CameraMi14UltraClipboardActivity) getActivity();
        // The hosting activity must implement DownloadListener, or this assignment fails to
        // compile.
        downloadListener = activity;
        closeButton = view.findViewById(R.id.clipboard_panel_close);
        confirmButton = view.findViewById(R.id.clipboard_panel_confirm);
        // Close and confirm both click the activity's frame tab button.
        View.OnClickListener close = v -> activity.fourthPanelButton.performClick();
        closeButton.setOnClickListener(close);
        confirmButton.setOnClickListener(close);
        // Presence is re-read from disk on every view creation, so frames fetched earlier show as
        // present.
        for (int i = 0; i < FRAME_COUNT; i++) downloadedItems[i] = new File(framePath(i)).exists();

        RecyclerView list = view.findViewById(R.id.clipboard_frame_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clipboard_frame, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(String.valueOf(position + 1));
                // White means the frame is on the device; grey means it still needs downloading.
                item.setTextColor(downloadedItems[position] ? Color.WHITE : Color.GRAY);
                item.setSelected(position == selectedPosition);
                // Reading the position at click time can yield -1 for a detached holder, which
                // onFrameClick ignores.
                item.setOnClickListener(v -> onFrameClick(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return FRAME_COUNT;
            }
        };
        list.setAdapter(adapter);
        return view;
    }

    /**
     * List positions are 0-based and file names 1-based, so position 0 maps to
     * <filesDir>/clipboard_frame/frame_1.
     */
    public String framePath(int position) {
        return getContext().getFilesDir() + File.separator + "clipboard_frame" + File.separator + "frame_" + (position + 1);
    }

    private void onFrameClick(int position) {
        if (position < 0) return;
        String savePath = framePath(position);
        // The flag and the folder are both checked, so a folder deleted since the view was built
        // leads to a new download.
        if (downloadedItems[position] && new File(savePath).exists()) {
            selectedPosition = position;
            downloadListener.onFirstTypeDownloaded(position, savePath);
            // A full rebind clears the mark on the previously selected item.
            adapter.notifyDataSetChanged();
            return;
        }
        String fileName = "frame_" + (position + 1) + ".zip";
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_clipboard_download);
        // The back key and outside taps do not dismiss the dialog, so it stays up until the cancel
        // button or the download callback closes it.
        dialog.setCancelable(false);
        MarqueeTextView statusText = dialog.findViewById(R.id.clipboard_download_status);
        NumberProgressBar progressBar = dialog.findViewById(R.id.clipboard_download_progress);
        dialog.findViewById(R.id.clipboard_download_cancel).setOnClickListener(new DeleteDownloadedFileClickListener(this, position, getContext(), fileName, dialog));
        dialog.show();
        // The zip goes under the external files directory, while the unpacked frame ends up at
        // savePath in internal storage.
        String downloadDir = getContext().getExternalFilesDir(null) + File.separator + "PhotoEditor";
        // The URL is frameBaseUrl plus the file name, so position 2 requests frame_3.zip.
        new GetRequest<File>(frameBaseUrl + fileName).tag(position).execute(new ClipboardFrameDownloadCallback(this, downloadDir, fileName, savePath, position, dialog, statusText, progressBar));
    }
}

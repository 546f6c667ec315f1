/*
 * Binds each id in sceneIds to a cell whose badge shows while that effect is not on the device,
 * and on a tap uses isDownloaded to choose between handing the listener an item for the unpacked
 * folder and starting a download. A download shares the adapter, the cell's holder, its position
 * and the dialog with SceneDownloadTask. The dialog field is what pause closes. selectedPosition
 * marks at most one cell, and every change to it is redrawn with notifyDataSetChanged.
 */
package com.camera.mi9.main.flyu;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.MarqueeTextView;
import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

import app.effect.resource.EffectPaths;
import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;
import app.state.AppState;
import app.scene.download.SceneDownloadTask;

/**
 * The online scenes: a scene on the device (its "scenes_ID" preference says "downloaded") is
 * chosen by a tap; any other is downloaded first (baseUrl + "scenes_ID.zip") with a progress
 * dialog, then chosen by SceneDownloadTask. The other online lists are this one under their own
 * prefix.
 */
public class OnlineScenesEffectAdapter extends RecyclerView.Adapter<OnlineScenesEffectAdapter.EffectViewHolder> {
    /** Hears which scene is chosen. */
    public interface EffectListener {
    }

    public final Context context;
    public final int[] sceneIds;
    public final String downloadDir;
    public String baseUrl;
    /** Names each effect's preference, folder and zip: prefix + id. */
    public String prefix = "scenes_";
    /**
     * -1 marks no cell, since no position equals it.
     */
    public int selectedPosition = -1;
    public EffectListener listener;
    /**
     * Each download replaces this reference, so pause closes only the most recently opened dialog.
     */
    public Dialog dialog;

    /**
     * prefix keeps its default here: subclasses assign theirs after super returns. isDownloaded
     * and download read prefix on every call, so the change holds before any cell is bound.
     */
    public OnlineScenesEffectAdapter(Context context, int[] sceneIds, String downloadDir, String baseUrl) {
        this.context = context;
        this.sceneIds = sceneIds;
        this.downloadDir = downloadDir;
        this.baseUrl = baseUrl;
    }

    /** The camera screen's scene list: as many as its config last said, downloaded into the online effects folder. */
    public OnlineScenesEffectAdapter(Context context) {
        this(context, AppState.effectIds(context, "scenes", R.integer.effect_scenes_count), EffectPaths.getOnlineEffectDir(),
                context.getString(R.string.effect_scenes_url));
    }

    public void setOnEffectChangeListener(EffectListener listener) {
        this.listener = listener;
    }

    /** No scene shows as chosen. */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /** The screen goes to the background: a download's dialog is closed (the download goes on). */
    public void pause() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Both the preference mark and the folder must be present. A "downloaded" mark whose folder is
     * gone counts as not downloaded, so the badge shows and a tap downloads again. For example,
     * prefix "scenes_" with id 7 checks key "scenes_7" and folder downloadDir/scenes_7.
     */
    public boolean isDownloaded(int sceneId) {
        return "downloaded".equals(PreferenceManager.getDefaultSharedPreferences(context).getString(prefix + sceneId, null))
                && new File(downloadDir, prefix + sceneId).isDirectory();
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(context).inflate(R.layout.item_online_scene, parent, false));
    }

    @Override
    public void onBindViewHolder(final EffectViewHolder holder, int position) {
        final int sceneId = sceneIds[position];
        // Holders are reused, so every bind resets the selection look and the icon, progress and
        // badge views that download changes.
        holder.itemView.setSelected(position == selectedPosition);
        holder.iconView.setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(isDownloaded(sceneId) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, while sceneId is the one captured at bind
            // time.
            int at = holder.getLayoutPosition();
            // Checked again at tap time, so an effect whose download finished after binding is
            // chosen rather than downloaded a second time.
            if (isDownloaded(sceneId)) {
                selectedPosition = at;
                // A listener that is set must be an EffectResetH, because the call goes through
                // that cast.
                if (listener != null) {
                    ((EffectResetH) listener).onEffectSelected(new EffectRegistry.EffectItem(prefix + sceneId, 3,
                            new File(downloadDir, prefix + sceneId).getPath(), prefix + sceneId, "effect"));
                }
                // A full redraw clears the highlight from the previously chosen cell.
                notifyDataSetChanged();
            } else {
                download(holder, sceneId, at);
            }
        });
    }

    private void download(EffectViewHolder holder, int sceneId, int position) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_scene_download);
        MarqueeTextView titleView = dialog.findViewById(R.id.scene_download_title);
        NumberProgressBar progressBar = dialog.findViewById(R.id.scene_download_progress);
        dialog.show();
        holder.iconView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.VISIBLE);
        // The zip name is prefix + id + ".zip": with prefix "summer_" and id 4, baseUrl +
        // "summer_4.zip" is fetched and saved under that name in downloadDir. The request is
        // tagged with the cell's position.
        new GetRequest<File>(baseUrl + prefix + sceneId + ".zip").tag(position)
                .execute(new SceneDownloadTask(this, downloadDir, prefix + sceneId + ".zip", holder, sceneId, position,
                        titleView, progressBar, System.currentTimeMillis()));
    }

    @Override
    public int getItemCount() {
        // The list is fixed when the adapter is built.
        return sceneIds.length;
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final View badgeView;
        public final NumberProgressBar progressView;

        public EffectViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.scene_icon);
            badgeView = itemView.findViewById(R.id.scene_badge);
            progressView = itemView.findViewById(R.id.scene_progress);
        }
    }
}

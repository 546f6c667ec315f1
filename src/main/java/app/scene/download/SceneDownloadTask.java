/*
 * Handles OkGo download callbacks for one online scene shown in a row of an
 * OnlineScenesEffectAdapter. As bytes arrive, downloadProgress moves the row's progress bar; at
 * completion it sets the title and raises AppState.pending for slow downloads. onSuccess registers
 * the file with EffectCallback, records "downloaded" in the default SharedPreferences, deletes the
 * file, selects the row and passes a new EffectItem to the listener. onError restores the row's
 * icon, writes null for the scene and deletes any partial file. Both outcomes end by redrawing the
 * list through notifyDataSetChanged.
 */
package app.scene.download;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import app.effect.resource.EffectCallback;
import app.effect.resource.EffectRegistry;
import app.render.EffectResetH;
import app.state.AppState;
import app.base.common.helpers.StaticHelpers;

import com.camera.mi9.R;
import com.camera.mi9.main.flyu.OnlineScenesEffectAdapter;
import com.camera.mi9.main.ui.MarqueeTextView;
import com.camera.mi9.main.ui.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;

public class SceneDownloadTask extends FileCallback {
    /**
     * View holder of the row being downloaded; its progressView, iconView and badgeView are
     * toggled on error and on success.
     */
    public final OnlineScenesEffectAdapter.EffectViewHolder info;
    /**
     * Row index, used as the OkGo cancel tag in onError and as the adapter's selectedPosition on
     * success.
     */
    public final int position;
    /**
     * Combined with adapter.prefix to form the preference key, the scene folder name and the
     * effect name.
     */
    public final int sceneId;
    /**
     * Download start time in System.currentTimeMillis units, measured against the finish time in
     * downloadProgress.
     */
    public final long startTime;
    public final MarqueeTextView titleView;
    public final OnlineScenesEffectAdapter adapter;
    public final NumberProgressBar progressBar;


    public SceneDownloadTask(OnlineScenesEffectAdapter adapter,String tag, String url,
                             OnlineScenesEffectAdapter.EffectViewHolder info,
                             int sceneId, int position,
                             MarqueeTextView titleView,
                             NumberProgressBar progressBar,
                             long startTime
                             ) {
        super(tag, url);
        this.info = info;
        this.adapter=adapter;
        this.sceneId = sceneId;
        this.position = position;
        this.titleView = titleView;
        this.progressBar=progressBar;
        this.startTime=startTime;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        String msg = "The server is busy, please try later";
        titleView.setText(msg);
        // Passing the int boxes it, so only requests whose tag equals an Integer with this value
        // are cancelled.
        OkGo.getInstance().cancelTag(position);
        info.progressView.setVisibility(View.GONE);
        info.progressView.reset();
        info.iconView.setVisibility(View.VISIBLE);
        info.badgeView.setVisibility(View.GONE);
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(adapter.context);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // Passes null where onSuccess passes "downloaded", for the same prefix and sceneId.
        StaticHelpers.putStringFromBuilder(StaticHelpers.newBuilder(adapter.prefix), this.sceneId, editor,null);
        File body = response.body();
        // The partial file may never have been created, hence the null and exists checks.
        if (body != null && body.exists()) {
            body.delete();
        }
        AppState.pending =true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when response.isSuccessful() is true. Otherwise the row and stored state are left as they
     * are.
     */
    @Override
    public void onSuccess(Response<File> response) {

        if(response.isSuccessful()) {
            info.progressView.setVisibility(View.GONE);
            info.progressView.reset();

            // Runs before the file is deleted below, so the path still names an existing file
            // during this call.
            EffectCallback.register(adapter.context, response.body().getAbsolutePath());

            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(adapter.context);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            StaticHelpers.putStringFromBuilder(StaticHelpers.newBuilder(adapter.prefix), this.sceneId, editor, "downloaded");
            File body = response.body();
            if (body != null && body.exists()) {
                body.delete();
            }
            // Resets the flag that downloadProgress raises for downloads longer than 30 seconds.
            AppState.pending =false;
            // For example, with prefix "p" and sceneId 7 this gives downloadDir + separator +
            // "p7".
            File sceneDir=new File(adapter.downloadDir+File.separator+adapter.prefix+sceneId);

            // Set before notifyDataSetChanged at the end, so the redraw shows this row as
            // selected.
            adapter.selectedPosition=position;

            EffectRegistry.EffectItem item=new EffectRegistry.EffectItem(adapter.prefix+sceneId,3,sceneDir.getPath(),
                    adapter.prefix+sceneId,"effect");
            OnlineScenesEffectAdapter.EffectListener listener = adapter.listener;
            // The listener must be an EffectResetH; any other EffectListener would throw
            // ClassCastException at the cast.
            if(listener!=null){
                ((EffectResetH) listener).onEffectSelected(item);
            }
            adapter.notifyDataSetChanged();
            adapter.dialog.dismiss();
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The helper receives currentSize as a float, totalSize, 1.0 and 100.0, and its int result
        // is set on the bar directly.
        int progressNum = StaticHelpers.roundScaledChain(progress.currentSize*1.0f, progress.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(progressNum);
        if (progress.currentSize == progress.totalSize) {
            Resources resources = adapter.context.getResources();
            String downloadString = resources.getString(R.string.downloaded);
            titleView.setText(downloadString);
            long endTime = System.currentTimeMillis();
            // Integer division truncates: 30,999 ms gives 30 and leaves the flag alone, while
            // 31,000 ms gives 31 and sets it.
            long downTimeS = (endTime - startTime)/1000;
            if (downTimeS > 30) {
                AppState.pending =true;
            }
        }
    }


}

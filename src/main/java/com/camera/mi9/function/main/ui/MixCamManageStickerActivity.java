/*
 * Lists the file names in the EffectPaths sticker directory and shows them in a four-column
 * vertical staggered grid, or an empty view when there are none. Loading runs in StickerLoadTask,
 * which shows a progress dialog, builds a new name list off the main thread and sets a new adapter
 * when it completes. A local broadcast with action update_download_stickers reloads the list. The
 * receiver is registered in onCreate and unregistered in onDestroy, which also cancels the task
 * and dismisses the dialog.
 */
package com.camera.mi9.function.main.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.camera.mi9.R;
import com.camera.mi9.main.ui.ManageStickerAdapter;

import app.effect.resource.EffectPaths;

import java.io.File;
import java.util.ArrayList;

public class MixCamManageStickerActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ManageStickerAdapter adapter;
    private RecyclerView stickerList;
    private StaggeredGridLayoutManager layoutManager;
    private LinearLayout emptyView;
    private ProgressDialog loadingDialog;
    private StickerLoadTask loadTask;
    /**
     * Replaced, not updated, by each load that reaches onPostExecute, so it holds the names from
     * the latest completed load.
     */
    private ArrayList<String> stickerNames = new ArrayList<>();
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // Other actions, a null intent and a null action are ignored.
                if (action != null && action.equals("update_download_stickers")) {
                    if (MixCamManageStickerActivity.this.loadTask == null) {
                        MixCamManageStickerActivity.this.loadTask = new StickerLoadTask();
                        MixCamManageStickerActivity.this.loadTask.execute(new Void[0]);
                    } else {
                        // A running load is cancelled with interruption before a new one starts. A
                        // cancelled AsyncTask gets onCancelled instead of onPostExecute, so the
                        // old load cannot overwrite the new one's names or adapter.
                        MixCamManageStickerActivity.this.loadTask.cancel(true);
                        MixCamManageStickerActivity.this.loadTask = new StickerLoadTask();
                        MixCamManageStickerActivity.this.loadTask.execute(new Void[0]);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_manage_sticker);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("update_download_stickers");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, intentFilter);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.stickerList = (RecyclerView) findViewById(R.id.sticker_list);
        this.stickerList.setHasFixedSize(true);
        // Four columns that scroll vertically; setHasFixedSize above tells the list that its own
        // size does not change with the adapter's contents.
        this.layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        this.stickerList.setLayoutManager(this.layoutManager);
        this.emptyView = (LinearLayout) findViewById(R.id.empty_view);
        if (this.loadTask == null) {
            this.loadTask = new StickerLoadTask();
            this.loadTask.execute(new Void[0]);
        } else {
            this.loadTask.cancel(true);
            this.loadTask = new StickerLoadTask();
            this.loadTask.execute(new Void[0]);
        }
        this.backButton.setOnClickListener(this);
        // With the window background removed, the activity layout alone paints the screen.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
            // The screen returned to gets no enter animation, and this one leaves with
            // activity_out.
            overridePendingTransition(0, R.anim.activity_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
        // Cancelling and clearing the task keeps a late result from reaching this activity's
        // views.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        if (this.updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 closes the screen the same way as the back button and returns true to consume
        // the key; any other key goes to the default handling.
        if (i == 4) {
            finish();
            overridePendingTransition(0, R.anim.activity_out);
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * This is a raw AsyncTask, so its parameters and result are plain Objects. The result is a new
     * list of names, cast back and stored as the activity's stickerNames in onPostExecute.
     */
    public final class StickerLoadTask extends AsyncTask {
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            try {
                // Any dialog still showing from an earlier load is dismissed first, so the new
                // dialog replaces it.
                if (MixCamManageStickerActivity.this.loadingDialog != null && MixCamManageStickerActivity.this.loadingDialog.isShowing()) {
                    MixCamManageStickerActivity.this.loadingDialog.dismiss();
                }
                MixCamManageStickerActivity.this.loadingDialog = new ProgressDialog(MixCamManageStickerActivity.this);
                MixCamManageStickerActivity.this.loadingDialog.setMessage("Loading...");
                // Back can dismiss the dialog but a touch outside it cannot; no cancel listener is
                // set, so dismissing the dialog does not stop the load.
                MixCamManageStickerActivity.this.loadingDialog.setCancelable(true);
                MixCamManageStickerActivity.this.loadingDialog.setCanceledOnTouchOutside(false);
            } catch (Exception e) {
                return;
            }
            try {
                MixCamManageStickerActivity.this.loadingDialog.show();
            } catch (Exception ignored) {
            }
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // A new list is filled here, so the list the current adapter reads is never changed
            // off the main thread.
            ArrayList<String> names = new ArrayList<>();
            File file = new File(EffectPaths.getStickerDir());
            // A missing path or a plain file gives an empty list. Names come in whatever order
            // listFiles returns, which is not sorted: a directory holding a and b may give [b, a].
            if (file.exists() && file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles.length > 0) {
                    for (int i = 0; i < listFiles.length; i++) {
                        names.add(listFiles[i].getName());
                    }
                }
            }
            return names;
        }

        @Override
        protected final void onPostExecute(Object o) {
            ArrayList arrayList = (ArrayList) o;
            super.onPostExecute(arrayList);
            MixCamManageStickerActivity.this.stickerNames = arrayList;
            try {
                if (MixCamManageStickerActivity.this.loadingDialog != null) {
                    MixCamManageStickerActivity.this.loadingDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // A non-empty list shows the grid with a new adapter built on that list. An empty list
            // hides the grid and shows the empty view, and the previous adapter stays attached
            // behind it.
            if (arrayList.size() > 0) {
                MixCamManageStickerActivity.this.stickerList.setVisibility(View.VISIBLE);
                MixCamManageStickerActivity.this.emptyView.setVisibility(View.GONE);
                MixCamManageStickerActivity.this.adapter = new ManageStickerAdapter(MixCamManageStickerActivity.this, arrayList);
                MixCamManageStickerActivity.this.stickerList.setAdapter(MixCamManageStickerActivity.this.adapter);
                return;
            }
            MixCamManageStickerActivity.this.stickerList.setVisibility(View.GONE);
            MixCamManageStickerActivity.this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}

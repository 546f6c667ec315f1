/*
 * Runs a recycler grid in one of two modes, set by whichever setData overload ran last. In a name
 * list, each item is a folder name. In an online list, each item is an address paired by position
 * with an icon, a type and a preference key. choose turns a position into an EffectInfo built from
 * its folder name and hands it to the listener, while the setSelected family only moves the
 * highlight. The static running set is shared by every instance of this class and its subclasses.
 * It drives the spinners and stops a second download of the same key.
 */
package com.camera.mi9.function.main.effect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.camera.mi9.function.main.effect.data.bean.EffectInfo;
import com.camera.mi9.function.main.effect.store.FilterPaths;
import com.camera.mi9.function.main.util.FileNameUtil;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.lzy.okgo.model.Response;

/**
 * The camera screen's grids of online effects (new, summer, glasses, scene and frame effects) and
 * of downloaded ones. An online cell whose preference key (prefix + number) says "downloaded" is
 * chosen by a tap; any other is downloaded first (key "downloading" meanwhile, the tap's position
 * as the request's tag), unzipped into the online effects' folder and then chosen. A cell of a
 * name list (setData(names)) is a downloaded effect's folder; "delete" and "null" cells choose
 * nothing. A tap on the chosen cell hands it on again: the screen then takes the effect off.
 */
public class OnlineEffectAdapter extends RecyclerView.Adapter<OnlineEffectAdapter.Holder> {
    public interface OnEffectChangeListener {
        void onEffectChanged(EffectInfo effect);
    }

    /** Loads the cells' icons; released (its requests paused) when the screen pauses. */
    public static class Loader {
        private final RequestManager glide;

        Loader(Context context) {
            glide = Glide.with(context);
        }

        void load(Object source, ImageView view) {
            // Requests are resumed on every load, so a grid paused by release starts loading again
            // at its next bind.
            glide.resumeRequests();
            glide.load(source).into(view);
        }

        public void release() {
            glide.pauseRequests();
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final ProgressBar progress;

        Holder(FrameLayout cell) {
            super(cell);
            // Children are read by index; the order must match onCreateViewHolder: icon, then
            // name, then progress bar.
            icon = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
            progress = (ProgressBar) cell.getChildAt(2);
        }
    }

    public final Context context;
    public final Loader loader;
    /** The download progress dialog while a download runs. */
    public Dialog dialog;
    /** The cells: download addresses, or downloaded effects' folder names. */
    public String[] items = new String[0];
    /** Each online cell's preference key. */
    public final ArrayList<String> keys = new ArrayList<>();
    /** Keys of the cells whose download runs in this process. */
    private static final Set<String> running = new HashSet<>();
    private final String keyPrefix;
    private final int firstNumber;
    private List<String> icons = new ArrayList<>();
    private List<String> types = new ArrayList<>();
    /**
     * Set by setData(names) and cleared by the online overload. It decides whether items are
     * folder names and whether keys, icons and downloads are used at all.
     */
    private boolean nameList;
    private int selected = -1;
    private OnEffectChangeListener listener;

    public OnlineEffectAdapter(Context context, String keyPrefix, int firstNumber) {
        this.context = context;
        this.keyPrefix = keyPrefix;
        this.firstNumber = firstNumber;
        loader = new Loader(context);
    }

    public void setOnEffectChangeListener(OnEffectChangeListener listener) {
        this.listener = listener;
    }

    /** Shows downloaded effects by their folder names. */
    public void setData(List<String> names) {
        nameList = true;
        // keys is emptied for a name list; every read of keys below first checks nameList, so it
        // is never indexed in this mode.
        items = names.toArray(new String[0]);
        keys.clear();
        selected = -1;
        notifyDataSetChanged();
    }

    public void setItems(List<String> names) {
        setData(names);
    }

    public void setData(List<String> urls, List<String> icons) {
        setData(urls, icons, null, new ArrayList<String>());
    }

    /** Shows online effects: their addresses, icons, titles and types (how their folder is read). */
    public void setData(List<String> urls, List<String> icons, List<String> titles, List<String> types) {
        nameList = false;
        items = urls.toArray(new String[0]);
        // Icons and types are copied, so later changes to the caller's lists do not alter the
        // grid.
        this.icons = new ArrayList<>(icons);
        this.types = new ArrayList<>(types);
        keys.clear();
        for (int i = 0; i < items.length; i++) {
            // Keys run from firstNumber: with prefix "summer_" and 1, cell 0 gets "summer_1" and
            // cell 2 gets "summer_3".
            keys.add(keyPrefix + (i + firstNumber));
        }
        selected = -1;
        notifyDataSetChanged();
    }

    /**
     * Only moves the highlight; the listener is not told. The aliases below all route here, and -1
     * clears the highlight.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        setSelected(position);
    }

    public void select(int position) {
        setSelected(position);
    }

    public void selectCategory(int position) {
        setSelected(position);
    }

    public void clearSelection() {
        setSelected(-1);
    }

    public void reset() {
        clearSelection();
    }

    private String folderName(int position) {
        String name = nameList ? items[position] : FileNameUtil.fromUrl(items[position]);
        // A name ending in ".zip" loses those four characters, so "pack.zip" becomes folder
        // "pack"; any other name is kept whole.
        return name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name;
    }

    private boolean isDownloaded(int position) {
        // Both checks must pass. The preference alone would still say "downloaded" after the
        // folder was deleted, and the folder alone exists while an unzip is still writing under
        // "downloading".
        return "downloaded".equals(PreferenceManager.getDefaultSharedPreferences(context).getString(keys.get(position), null))
                && new File(FilterPaths.getSecondaryDir(), folderName(position)).isDirectory();
    }

    private void choose(int position) {
        // The highlight moves even when no listener is set.
        selected = position;
        notifyDataSetChanged();
        if (listener != null) {
            EffectInfo effect = new EffectInfo();
            effect.name = folderName(position);
            effect.id = effect.name;
            effect.fileName = effect.name;
            // The type defaults to 3. A numeric entry at this position in types replaces it, while
            // a non-numeric entry or a types list too short to reach this position leaves 3.
            effect.type = 3;
            if (position < types.size()) {
                try {
                    effect.type = Integer.parseInt(types.get(position));
                } catch (NumberFormatException ignored) {
                }
            }
            listener.onEffectChanged(effect);
        }
    }

    private void download(final int position) {
        final String key = keys.get(position);
        final File folder = new File(FilterPaths.getSecondaryDir(), folderName(position));
        // The key is marked and added to running before the request starts. From here, binds show
        // the spinner and taps on this cell are ignored until onError or onSuccess removes the
        // key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, "downloading").apply();
        running.add(key);
        dialog = new Dialog(context);
        ProgressBar bar = new ProgressBar(context);
        dialog.setContentView(bar);
        dialog.show();
        new GetRequest<File>(items[position]).tag(Integer.valueOf(position)).execute(new AbsCallback<File>() {
            @Override
            public File convert(okhttp3.Response response, String url) throws Throwable {
                // The body is streamed into a zip in the cache directory, named after the target
                // folder, then unzipped into that folder. The zip is deleted afterwards, and the
                // folder is returned as the response body.
                File zip = new File(context.getCacheDir(), folder.getName() + ".zip");
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(zip);
                try {
                    byte[] buffer = new byte[8192];
                    // The loop ends when read returns -1 at the end of the stream, or on a zero
                    // count.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // Closed in finally, so the zip's file handle is released even when a read or
                    // write throws.
                    out.close();
                }
                ZipUtils.unzipFile(zip, folder);
                zip.delete();
                return folder;
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                running.remove(key);
                // Putting null removes the key, so the cell counts as not downloaded and the next
                // tap starts a new download. The full redraw hides the spinner.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, null).apply();
                dismiss();
                notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response<File> response) {
                running.remove(key);
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, "downloaded").apply();
                dismiss();
                // choose gets the position captured when the download began, and it redraws the
                // grid, which also hides the spinner.
                choose(position);
            }
        });
        // Only this cell is redrawn; running already holds its key, so the spinner shows.
        notifyItemChanged(position);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = Math.round(64 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        cell.addView(new ImageView(context), new FrameLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new FrameLayout.LayoutParams(size, size));
        // The spinner is half the cell's size and centred over the icon.
        cell.addView(new ProgressBar(context), new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        String item = items[position];
        // In a name list, "delete" and "null" cells get no click listener. "null" also shows no
        // text, while "delete" shows its word.
        boolean empty = nameList && ("delete".equals(item) || "null".equals(item));
        holder.itemView.setBackgroundColor(position == selected ? Color.argb(96, 255, 214, 0) : Color.TRANSPARENT);
        holder.name.setText(nameList && !"null".equals(item) ? item : "");
        holder.progress.setVisibility(!nameList && running.contains(keys.get(position)) ? View.VISIBLE : View.GONE);
        if (!nameList && position < icons.size()) {
            loader.load(icons.get(position), holder.icon);
            // Online icons stay at half opacity until isDownloaded passes.
            holder.icon.setAlpha(isDownloaded(position) ? 1f : 0.5f);
        } else {
            // Cleared so that a recycled holder does not keep the icon of the cell it showed
            // before.
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(empty ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative adapter position means the holder is no longer bound, so the click is
                // ignored.
                int at = holder.getAdapterPosition();
                if (at < 0) {
                    return;
                }
                if (nameList || isDownloaded(at)) {
                    choose(at);
                } else if (!running.contains(keys.get(at))) {
                    download(at);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }
}

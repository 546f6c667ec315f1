/*
 * Feeds a RecyclerView of sticker thumbnails from a list of names. onBindViewHolder maps names
 * containing "local" to bundled drawables and loads every other name through Glide as a PNG from a
 * remote thumbnail folder, using request options built once in the constructor. Each bound row
 * gets a StickerDeleteClickListener that receives this adapter and the row's position. The list is
 * held by reference, so the item count follows the caller's list.
 */
package com.camera.mi9.main.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.camera.mi9.R;

import java.io.File;
import java.util.ArrayList;

public class ManageStickerAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Built once and reused for every remote load; it is configured in the constructor.
     */
    public RequestOptions requestOptions = new RequestOptions();
    public ArrayList<String> stickerNames;

    public ManageStickerAdapter(Context context, ArrayList<String> mStickerNames) {
        this.context = context;
        this.stickerNames = mStickerNames;

        // Thumbnails bypass the memory cache but are kept on disk. They are center-cropped without
        // a fade, show the smile icon while loading and on error, and are decoded at 150 by 150
        // pixels.
        requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .dontAnimate().placeholder(R.drawable.ic_smile)
                .error(R.drawable.ic_smile)
                .override(150, 150);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // Only binds when the list has entries; getItemCount reports the same size, so with an
        // empty list no row is bound.
        if (stickerNames.size() > 0) {
            // Any name containing "local" takes this branch, but only the exact names local_1 to
            // local_15 pick a drawable; any other such name leaves rs at 0.
            if (stickerNames.get(position).contains("local")){
                int rs = 0;
                if(stickerNames.get(position).equals("local_1")){
                    rs = R.drawable.sticker_local_1;
                } else if(stickerNames.get(position).equals("local_2")){
                    rs = R.drawable.sticker_local_2;
                } else if(stickerNames.get(position).equals("local_3")){
                    rs = R.drawable.sticker_local_3;
                } else if(stickerNames.get(position).equals("local_4")){
                    rs = R.drawable.sticker_local_4;
                } else if(stickerNames.get(position).equals("local_5")){
                    rs = R.drawable.sticker_local_5;
                } else if(stickerNames.get(position).equals("local_6")){
                    rs = R.drawable.sticker_local_6;
                } else if(stickerNames.get(position).equals("local_7")){
                    rs = R.drawable.sticker_local_7;
                } else if(stickerNames.get(position).equals("local_8")){
                    rs = R.drawable.sticker_local_8;
                } else if(stickerNames.get(position).equals("local_9")){
                    rs = R.drawable.sticker_local_9;
                } else if(stickerNames.get(position).equals("local_10")){
                    rs = R.drawable.sticker_local_10;
                } else if(stickerNames.get(position).equals("local_11")){
                    rs = R.drawable.sticker_local_11;
                } else if(stickerNames.get(position).equals("local_12")){
                    rs = R.drawable.sticker_local_12;
                } else if(stickerNames.get(position).equals("local_13")){
                    rs = R.drawable.sticker_local_13;
                } else if(stickerNames.get(position).equals("local_14")){
                    rs = R.drawable.sticker_local_14;
                } else if(stickerNames.get(position).equals("local_15")){
                    rs = R.drawable.sticker_local_15;
                }
                // Cancels a Glide load still pending on this recycled view, so a late remote image
                // cannot replace the bundled drawable.
                Glide.with(context).clear(stickerViewHolder.imageView);
                stickerViewHolder.imageView.setImageResource(rs);
            } else {
                try {
                    RequestManager requestManager = Glide.with(context);
                    // Sets the shared options as defaults on the manager for this context, so the
                    // load below is cached, cropped and sized by them.
                    requestManager.applyDefaultRequestOptions(requestOptions);
                    // The URL is the base folder, a separator, the name and ".png", so the name
                    // heart requests heart.png inside that folder.
                    RequestBuilder<Drawable> drawableRequestBuilder = requestManager
                            .load("https://cdn.example/camera/s20_camera/sticker_thumbnail"
                                    + File.separator + (String) stickerNames.get(position) + ".png");
                    // Asks Glide for a copy at 20 percent of the size to show first.
                    drawableRequestBuilder.thumbnail(0.2f);
                    drawableRequestBuilder.into(stickerViewHolder.imageView);
                } catch (Exception e) {}
            }

            // A new listener is set on each bind, carrying the position the row was bound at.
            stickerViewHolder.itemView.setOnClickListener(new StickerDeleteClickListener(this, position));
        }

    }

    @Override
    public int getItemCount() {
        return stickerNames.size();
    }


    /**
     * Inflates the row with the parent only for its layout parameters; attachToRoot is false
     * because RecyclerView adds the view itself.
     */
    public StickerViewHolder createViewHolder(ViewGroup mContext) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.manage_sticker_adapter_item, mContext, false);
        return new StickerViewHolder(view);
    }

    /**
     * Holds the row's image view, looked up once per inflated row.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);

        }
    }

}

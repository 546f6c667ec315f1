/*
 * Shows the sticker over the editor picture, lets the user pick one of three shapes from a
 * horizontal list, cuts the sticker to that shape on a background thread, and on done returns a
 * cropped result to the clipboard editor. Input comes in through the static editorImage and
 * stickerBitmap, which must be set before this screen starts. Output goes out through the static
 * resultBitmap and resultShape. The shape index lives in selectPosition, which the list adapter
 * and ProcessTask read. ShapeTask reads the shape from the item layout's shape field, which
 * onCreate seeds from the intent.
 */
package com.bramerel.clipboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clipboard.listeners.AnimationResIds;
import app.clipboard.listeners.CloseShapeClickListener;
import app.clipboard.listeners.ShapeApplyClickListener;
import app.clipboard.listeners.ShapeClipboardClickListener;
import app.clipboard.listeners.ShapeTouchListener;

import com.camera.mi9.R;

/**
 * The shape editor of the clipboard: the sticker over the picture, cut to a chosen shape (apply),
 * and handed back as the sticker's new picture (done).
 */
public class CameraMi14UltraClipboardShapeActivity extends AppCompatActivity {
    /** Handed over by the clipboard editor before it starts this screen. */
    public static Bitmap editorImage;
    /**
     * Shown by the shape layout at start; ProcessTask scales its result to this bitmap's size, and
     * skips scaling when it is null.
     */
    public static Bitmap stickerBitmap;
    /** The shaped sticker and its shape, read back by the clipboard editor. */
    public static Bitmap resultBitmap;
    /**
     * Copied from selectPosition by ProcessTask just before the screen finishes.
     */
    public static int resultShape;
    /**
     * The adapter reads SHAPE_NAMES[position] for positions below this count, so the count must
     * not exceed the array length; shapePath draws a circle for any index other than 1 or 2.
     */
    public static final int SHAPE_COUNT = 3;
    private static final String[] SHAPE_NAMES = {"Circle", "Square", "Triangle"};

    /**
     * Cleared by ShapeTask.onPostExecute once the shaped sticker is on screen.
     */
    public boolean applying;
    /**
     * Set to true whenever a shape is tapped in the list.
     */
    public boolean shapeEditing;
    public ShapeItemLayout shapeItemLayout;
    public ShapeListView sceneRecycler;
    public View shapeContainer;
    public ShapeTask shapeTask;
    public ProcessTask processTask;
    public int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_shape);
        shapeContainer = findViewById(R.id.clipboard_shape_container);
        shapeItemLayout = findViewById(R.id.clipboard_shape_item);
        sceneRecycler = findViewById(R.id.clipboard_shape_list);
        ((ImageView) findViewById(R.id.clipboard_shape_editor_image)).setImageBitmap(editorImage);
        shapeItemLayout.setBitmap(stickerBitmap);
        // An intent without "select_position" starts on shape 0, the circle; the same value seeds
        // the layout's shape so the first apply uses it.
        selectPosition = getIntent().getIntExtra("select_position", 0);
        shapeItemLayout.shape = selectPosition;

        // Each listener is handed the activity, so it can reach the public fields and tasks
        // declared here.
        findViewById(R.id.clipboard_shape_close).setOnClickListener(new CloseShapeClickListener(this));
        findViewById(R.id.clipboard_shape_apply).setOnClickListener(new ShapeApplyClickListener(this));
        findViewById(R.id.clipboard_shape_done).setOnClickListener(new ShapeClipboardClickListener(this));
        shapeContainer.setOnTouchListener(new ShapeTouchListener(this));

        sceneRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sceneRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clipboard_frame, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView item = (TextView) holder.itemView;
                item.setText(SHAPE_NAMES[position]);
                // Only the current selection is drawn as selected; every item is disabled once the
                // list's finished flag is true.
                item.setSelected(position == selectPosition);
                item.setEnabled(!sceneRecycler.finished);
                item.setOnClickListener(v -> {
                    // The position is read at click time rather than captured from the bind,
                    // because a recycled holder may have been rebound to another row.
                    selectPosition = holder.getAdapterPosition();
                    shapeEditing = true;
                    shapeItemLayout.editShape(selectPosition);
                    sceneRecycler.refresh();
                });
            }

            @Override
            public int getItemCount() {
                return SHAPE_COUNT;
            }
        });
    }

    /** The outline of a shape (0 circle, 1 rounded square, 2 triangle) fitted in the rect. */
    public static Path shapePath(int shape, RectF r) {
        Path path = new Path();
        float side = Math.min(r.width(), r.height());
        RectF box = new RectF(r.centerX() - side / 2, r.centerY() - side / 2, r.centerX() + side / 2, r.centerY() + side / 2);
        if (shape == 1) {
            path.addRoundRect(box, side / 8, side / 8, Path.Direction.CW);
        } else if (shape == 2) {
            path.moveTo(box.centerX(), box.top);
            path.lineTo(box.right, box.bottom);
            path.lineTo(box.left, box.bottom);
            path.close();
        } else {
            path.addOval(box, Path.Direction.CW);
        }
        return path;
    }

    /** Cuts the sticker to the chosen shape: pixels outside it become transparent. */
    public class ShapeTask extends AsyncTask<Bitmap, Void, Bitmap> {
        public ShapeTask(Object unused) {
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap source = bitmaps[0];
            // ARGB_8888 keeps an alpha channel, so the area outside the shape can stay
            // transparent.
            Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The mask is drawn first with an opaque default paint. Anti-aliasing softens its
            // edge, and that soft edge carries into the result.
            canvas.drawPath(shapePath(shapeItemLayout.shape, new RectF(0, 0, source.getWidth(), source.getHeight())), paint);
            // SRC_IN keeps source pixels only where the mask left alpha, scaled by that alpha.
            // Drawing the bitmap before the mask would leave it uncut.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, 0, 0, paint);
            return out;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, where views may be updated.
            shapeItemLayout.setBitmap(bitmap);
            applying = false;
        }
    }

    /** Takes the sticker's part of the snapshot, at the sticker's size, as the result and goes back to the editor. */
    public class ProcessTask extends AsyncTask<Bitmap, Void, Bitmap> {
        private final Rect bounds = new Rect();

        public ProcessTask(Object unused) {
            // The sticker's rect is read and rounded to whole pixels in the constructor, on the
            // calling thread, so doInBackground never touches the view.
            shapeItemLayout.getBitmapRect().round(bounds);
        }

        @Override
        protected Bitmap doInBackground(Bitmap... bitmaps) {
            Bitmap snapshot = bitmaps[0];
            // intersect clips bounds in place to the snapshot. For example, (-10,20,90,120) on an
            // 80×200 snapshot becomes (0,20,80,120). If there is no overlap at all, the whole
            // snapshot is returned uncropped.
            if (!bounds.intersect(0, 0, snapshot.getWidth(), snapshot.getHeight())) return snapshot;
            Bitmap shaped = Bitmap.createBitmap(snapshot, bounds.left, bounds.top, bounds.width(), bounds.height());
            // Filtered scaling brings the crop back to the sticker's pixel size, since the
            // on-screen rect can differ from it.
            return stickerBitmap == null ? shaped : Bitmap.createScaledBitmap(shaped, stickerBitmap.getWidth(), stickerBitmap.getHeight(), true);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Both results are written before finish(), so the editor finds them when it regains
            // focus.
            resultBitmap = bitmap;
            resultShape = selectPosition;
            finish();
            overridePendingTransition(0, AnimationResIds.clipboard_scale_out);
        }
    }
}

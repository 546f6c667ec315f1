package com.brinelin.imageeditlibrary.editimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.common.CameraMi14UltraShareActivity;
import com.brinelin.imageeditlibrary.R;
import com.brinelin.imageeditlibrary.editimage.fragment.MainMenuFragment;
import com.brinelin.imageeditlibrary.editimage.panel.BackgroundPanel;
import com.brinelin.imageeditlibrary.editimage.panel.BorderPanel;
import com.brinelin.imageeditlibrary.editimage.panel.FilterPanelController;
import com.brinelin.imageeditlibrary.editimage.panel.FlarePanel;
import com.brinelin.imageeditlibrary.editimage.panel.MirrorPanel;
import com.brinelin.imageeditlibrary.editimage.panel.RotatePanel;
import com.brinelin.imageeditlibrary.editimage.panel.ShapePanel;
import com.brinelin.imageeditlibrary.editimage.panel.StickerPanel;
import com.brinelin.imageeditlibrary.editimage.panel.TagPanel;
import com.brinelin.imageeditlibrary.editimage.panel.VignettePanel;
import com.display.toolkit.toast.ToastHelper;

import java.io.File;


/**
 * The edit screen: shows the picture whose path comes in the "file_path" extra, with the tool
 * menu under it and a save in its top bar. A tool the menu opens in place is announced by the
 * "receiver_btn_click" broadcast (its name in "btn_name"), which the screen shows over the
 * picture until back closes it; a tool screen that finishes with "finish_croprotate_view" hands
 * back its result through the "croprotate_result_file_path" preference, which the screen then
 * shows (likewise "finish_doodle_view", "finish_photoeffect_view", "finish_clipboard_view",
 * "finish_adjust_view" and "finish_blur_view" with their own "..._result_file_path").
 */
public class CameraMi14UltraEditImageActivity extends AppCompatActivity {

    /** The picture being edited. */
    public Bitmap cameraController;
    public ImageView mainImage;
    public View titleView, logoView, footerView, proLayout, primeLayout;
    public TextView toolNameView;
    public MainMenuFragment mainMenuFragment;
    private boolean effectToolOpened;

    /**
     * The tool pager and the panels of the in-place tools, each on the page the menu turns to
     * (1 stickers, 2 filter, 4 rotate, 7 tag, 8 shape, 11 vignette, 12 background, 13 border,
     * 14 mirror, 15 flare); a panel works on the picture when the menu calls it.
     */
    public ViewPager viewPager;
    public StickerPanel stickerPanel, stickerGroup, stickerPanelDefault;
    public TagPanel tagPanel;
    public ShapePanel shapePanel;
    public VignettePanel vignettePanel;
    public BackgroundPanel backgroundPanel;
    public BorderPanel borderPanel;
    public FlarePanel flarePanel;
    public MirrorPanel mirrorPanel;
    public RotatePanel rotatePanel;
    public FilterPanelController filterPanelController;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("receiver_btn_click".equals(intent.getAction())) {
                toolNameView.setText(intent.getStringExtra("btn_name"));
                toolNameView.setVisibility(View.VISIBLE);
            } else if ("receiver_btn_click_fail".equals(intent.getAction())) {
                closeAll();
                ToastHelper.makeText(CameraMi14UltraEditImageActivity.this, R.string.error, Toast.LENGTH_SHORT).show();
            } else if ("finish_croprotate_view".equals(intent.getAction())) {
                showToolResult("croprotate_result_file_path");
                closeAll();
            } else if ("finish_doodle_view".equals(intent.getAction())) {
                showToolResult("doodle_result_file_path");
                closeAll();
            } else if ("finish_photoeffect_view".equals(intent.getAction())) {
                showToolResult("photoeffect_result_file_path");
                closeAll();
            } else if ("finish_clipboard_view".equals(intent.getAction())) {
                showToolResult("clipboard_result_file_path");
                closeAll();
            } else if ("finish_adjust_view".equals(intent.getAction())) {
                showToolResult("adjust_result_file_path");
                closeAll();
            } else if ("finish_blur_view".equals(intent.getAction())) {
                showToolResult("blur_result_file_path");
                closeAll();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);
        mainImage = findViewById(R.id.edit_main_image);
        titleView = findViewById(R.id.edit_title);
        logoView = findViewById(R.id.edit_logo);
        footerView = findViewById(R.id.edit_footer);
        proLayout = findViewById(R.id.edit_pro_layout);
        primeLayout = findViewById(R.id.edit_prime_layout);
        toolNameView = findViewById(R.id.edit_tool_name);
        findViewById(R.id.edit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.edit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        String filePath = getIntent().getStringExtra("file_path");
        cameraController = filePath == null ? null : BitmapFactory.decodeFile(filePath);
        if (cameraController == null) {
            ToastHelper.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mainImage.setImageBitmap(cameraController);

        viewPager = findViewById(R.id.edit_tool_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 16;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        stickerPanel = stickerGroup = stickerPanelDefault = new StickerPanel(this);
        filterPanelController = new FilterPanelController(this);
        rotatePanel = new RotatePanel(this);
        tagPanel = new TagPanel(this);
        shapePanel = new ShapePanel(this);
        vignettePanel = new VignettePanel(this);
        backgroundPanel = new BackgroundPanel(this);
        borderPanel = new BorderPanel(this);
        mirrorPanel = new MirrorPanel(this);
        flarePanel = new FlarePanel(this);

        IntentFilter filter = new IntentFilter("receiver_btn_click");
        filter.addAction("receiver_btn_click_fail");
        filter.addAction("finish_croprotate_view");
        filter.addAction("finish_doodle_view");
        filter.addAction("finish_photoeffect_view");
        filter.addAction("finish_clipboard_view");
        filter.addAction("finish_adjust_view");
        filter.addAction("finish_blur_view");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        mainMenuFragment = new MainMenuFragment();
        mainMenuFragment.editImageActivity = this;
        getSupportFragmentManager().beginTransaction().add(R.id.edit_menu_container, mainMenuFragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The home page's effect tile (edit_open_effect) opens the picture in the effect tool.
        if (!effectToolOpened && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("edit_open_effect", false)) {
            effectToolOpened = true;
            mainMenuFragment.effectButton.performClick();
        }
    }

    /** Shows the picture a tool screen saved, once, if it saved one. */
    private void showToolResult(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String path = preferences.getString(key, null);
        preferences.edit().remove(key).apply();
        Bitmap result = path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
        if (result != null) {
            setPicture(result);
        }
    }

    /** Makes the picture the one being edited and shows it. */
    public void setPicture(Bitmap picture) {
        cameraController = picture;
        mainImage.setImageBitmap(picture);
    }

    /** Saves the picture as edited into the camera folder and opens the share screen on it. */
    private void save() {
        CameraMi14UltraShareActivity.saveAndShow(this, cameraController);
    }

    /** Hides the panels of the in-place tools. */
    public void hideAll() {
        toolNameView.setVisibility(View.GONE);
    }

    /** Closes any open tool and shows the screen's bars again. */
    public void closeAll() {
        hideAll();
        titleView.setVisibility(View.VISIBLE);
        logoView.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (toolNameView.getVisibility() == View.VISIBLE) {
            closeAll();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}

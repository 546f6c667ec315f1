package com.brinelin.imageeditlibrary.editimage.FilterShop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.mi9.R;

import java.io.File;
import java.util.ArrayList;

import app.effect.resource.EffectPaths;

/**
 * The older camera screen's filter shop: lists the downloaded online filters by name. A tap hands
 * the filter back to the camera screen (result 1, "apply_filter"), which selects it. Back returns
 * with nothing chosen.
 */
public class FilterCamShopMixActivity extends AppCompatActivity {
    /** A filter the camera screen selects when it comes back to the front; empty when none. */
    public static String pendingFilterName = "";

    public final ArrayList<String> filterNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_shop_mix);
        for (File file : EffectPaths.getOnlineFilters()) {
            filterNames.add(file.getName());
        }
        ListView list = findViewById(R.id.filter_shop_list);
        list.setEmptyView(findViewById(R.id.filter_shop_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, filterNames));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(1, new Intent().putExtra("apply_filter", filterNames.get(position)));
                finish();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

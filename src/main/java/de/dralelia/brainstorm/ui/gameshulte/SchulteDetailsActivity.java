/*
 * Shows a screen that lists every SchulteTableSize value in a vertical RecyclerView under a fixed
 * header image, so the player can pick a table size. onCreate sets the image, builds the adapter,
 * attaches it to the list with a click listener, and only then fills it from the enum. The other
 * overrides give the base activity its toolbar title, layouts, back-page flag and ad settings.
 */
package de.dralelia.brainstorm.ui.gameshulte;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.FullScreenActivity;

import java.util.Arrays;
import java.util.List;

public class SchulteDetailsActivity extends FullScreenActivity {
    private SchulteDetailsAdapter adapter;
    private RecyclerView mRecyclerView;

    /**
     * Starts this screen with a plain intent that carries no extras. The list content comes
     * entirely from the enum.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SchulteDetailsActivity.class));
    }

    @Override
    protected String getToolbarTitle(){
        return getString(R.string.page_schulte);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header image is always the Schulte card drawable. It does not depend on any
        // selection.
        ImageView ivGameImage = (ImageView) findViewById(R.id.detailedImage);
        ivGameImage.setImageResource(R.drawable.card_schulte_table);

        adapter = new SchulteDetailsAdapter();


        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener(SchulteDetailsActivity.this));

        loadData();
    }

    private void loadData() {
        // Arrays.asList over values() gives a fixed-size list in declaration order, so rows appear
        // in the order the enum constants are declared.
        List<SchulteTableSize> list = Arrays.asList(SchulteTableSize.values());
        adapter.setItems(list);
    }

    @Override
    protected int getBaseLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected int getResourceLayoutId() {
        return R.layout.activity_schulte_details;
    }

    @Override
    protected boolean isBackPage() {
        return true;
    }

    @Override
    public boolean isNativeAd() {
        return true;
    }

    /**
     * Both ad frequencies and both unit ids come from shared ad settings and string resources kept
     * for this selector screen.
     */
    @Override
    public int getAdBannerFrequency() {
        return getBannerAdsSettings().selectorShulte;
    }

    @Override
    public int getAdFullScreenFrequency() {
        return getFullScreenAdsSettings().shulteTableSelectorFrequeancy;
    }

    @Override
    public String getAdUnitId() {
        return getString(R.string.ad_banner_schulte_deatails);
    }

    @Override
    public String getFullScreenAdUnitId() {
        return getString(R.string.ad_tablet_schulte_table_selector);
    }
}

/*
 * Lists every Schulte table size in a two-column grid. SchulteLevelsListener answers a tap on a
 * size by launching that table. SchulteTableSizeClickListener answers a tap on a size's
 * leaderboard control: it writes leaderboardResId on this activity and then calls
 * showLeaderboards. The base class reads that value back through getLeaderboardResId. The adapter
 * is rebuilt in onCreate and rebound on each onStart.
 */
package de.dralelia.brainstorm.ui.gameshulte;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.analytics.AnalyticsEvent;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.util.ThemeUtil;
import de.dralelia.brainstorm.widget.VerticalSpaceItemDecoration;

import java.util.Arrays;

public class SchulteLevelsActivity extends GooglePlayServicesActivity {

	/**
	 * Constant 0. SchulteTableSizeClickListener reads it when a leaderboard control is clicked.
	 */
	public static final int defaultPosition = 0;

    public RecyclerView recyclerView;
    public SchulteTablesLevelsAdapter adapter;

	/**
	 * Leaderboard of the table size whose badge was tapped last; showLeaderboards opens it.
	 */
	public int leaderboardResId;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageView butShare = (ImageView) findViewById(R.id.iv_share);
		// The share button gets a drawable tinted from a theme attribute, so its colour follows
		// the current theme.
		Drawable btnImage = ThemeUtil.applyTintColorAttr(this, 2131231050, 2130968591);
		butShare.setBackground(btnImage);
		butShare.setImageResource(2131231379);

        adapter = new SchulteTablesLevelsAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns place the eight sizes in four rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        int spaceInPixels = getResources().getDimensionPixelOffset(2131166145);
        recyclerView.addItemDecoration(new VerticalSpaceItemDecoration(spaceInPixels));

		// The listener holds this activity. SchulteTableSizeClickListener casts it back to
		// SchulteLevelsListener to reach the activity's leaderboardResId.
		adapter.setOnTableSizeClickListener(new SchulteLevelsListener(this));

        // values() gives declaration order, so the grid runs from 3x3 up to 10x10.
        adapter.replaceItems(Arrays.asList(SchulteTableSize.values()));
	}

	@Override
	public final void onStart() {
		super.onStart();
        // Every row is rebound each time the activity becomes visible again, so any state changed
        // while it was stopped is redrawn. The null check covers a start without an adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
	}

	@Override
	public final String getAppName() {
		return getString(2132019009);
	}

	@Override
	public final AnalyticsEvent getStartEvent() {
		return MonitoringScreen.SchulteLevelsScreen.INSTANCE.serialize();
	}

	@Override
	public final boolean isHomeUpEnabled() {
		return true;
	}

	@Override
	public final int getContentLayoutId() {
		return 2131558467;
	}

	@Override
	public final int getChildLayoutId() {
		return 2131558451;
	}

	@Override
	public final int getLeaderboardResId() {
		// The value is 0 until a leaderboard control has been tapped.
		return leaderboardResId;
	}
}

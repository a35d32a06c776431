/*
 * Runs one round of the Schulte table game. The numbers 1 to getCount() are shuffled into a grid
 * whose column count is the table size, and a label shows nextNumber, the next number to find.
 * currentTime holds the elapsed time shown by the timer, and a LivesView starts with COUNT_LIVES
 * lives. A number-click listener, a lives listener and a TimerRunnable posted on mHandler all act
 * on this shared fragment state. finishGame closes the host activity and opens the game-over
 * screen.
 */
package de.dralelia.brainstorm.ui.gameshulte;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.DraleLiaFragment;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.widget.LivesView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SchulteTableFragment extends DraleLiaFragment {

    public static final String EXTRA_TABLE_SIZE = "table_schulte_size";

    /**
     * The size is stored as its ordinal and turned back into the enum in onViewCreated, so
     * reordering the SchulteTableSize constants changes which size a saved argument maps to.
     */
    public static SchulteTableFragment newInstance(SchulteTableSize tableSize) {
        Bundle args = new Bundle();
        SchulteTableFragment fragment = new SchulteTableFragment();
        args.putInt(EXTRA_TABLE_SIZE, tableSize.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    private TextView tvNextNumber;
    private TextView tvTimer;
    private RecyclerView mRecyclerView;
    private SchulteTableAdapter adapter;

    public static final int COUNT_LIVES = 3;
    SchulteTableSize schulteTableSize;
    /**
     * Starts at 1, the lowest number placed in the grid.
     */
    int nextNumber = 1;
    int currentTime = 0;
    LivesView livesView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_schulte_table, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must have been set through newInstance. Without them getArguments() returns
        // null and this line throws.
        schulteTableSize = SchulteTableSize.values()[getArguments().getInt(EXTRA_TABLE_SIZE)];

        tvNextNumber = (TextView) view.findViewById(R.id.tvNextNumber);
        tvTimer = (TextView) view.findViewById(R.id.tvTimer);
        livesView = (LivesView) view.findViewById(R.id.livesView);
        livesView.setLiveCount(COUNT_LIVES);
        // Runs before the adapter exists. It only needs tvNextNumber and nextNumber, and both are
        // ready at this point.
        updateNextNumber();

        adapter = new SchulteTableAdapter();
        adapter.setOnItemClickListener(new NumberClickListener(SchulteTableFragment.this));
        livesView.setOnLiveUsedListener(new LiveUsedListener(SchulteTableFragment.this));

        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The span count equals getSize(), so each grid row holds one row of the table.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), schulteTableSize.getSize());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    final void updateNextNumber() {
        tvNextNumber.setText(String.format(Locale.ENGLISH, "%s %s", getString(R.string.game_schulte_next_number), nextNumber));
    }

    /**
     * Only a failed game writes currentTime through saveSchulteBestTime. A successful game goes
     * straight to the game-over page.
     */
    final void finishGame(boolean success) {
        if (!success) {
            saveScore();
        }
        openGameOverPage(success);
    }

    private void openGameOverPage(boolean success) {
        // Finishing the host activity before launching the result screen keeps back navigation
        // from returning to the ended table.
        getActivity().finish();
        SchulteGameOverActivity.launch(getContext(), currentTime, success, schulteTableSize);
    }

    private void saveScore() {
        PrefsHelper.saveSchulteBestTime(currentTime);
    }

    protected void onVibrate() {
        if (PrefsHelper.isVibrationEnabled()) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(300);
        }
    }

    Handler mHandler = new Handler();
    private Runnable mRunnable = new TimerRunnable(this);

    final void updateTimerUI() {
        // Multiplying by 1000L and dividing by 1000 leaves currentTime unchanged, so currentTime
        // is read as whole seconds. For example, 125 gives 2 minutes and 5 seconds, shown as 2:05.
        int totalSeconds = (int) (currentTime * 1000L / 1000);
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        String time = String.format(Locale.ENGLISH, "%d:%02d", minutes, seconds);

        tvTimer.setText(time);
    }

    private void loadData() {

        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= schulteTableSize.getCount(); i++) {
            list.add(i);
        }

        // shuffle the numbers
        long seed = System.nanoTime();
        Collections.shuffle(list, new Random(seed));

        adapter.setItems(list);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The first tick is posted one second after the fragment becomes visible. The label is
        // refreshed at once so it shows the current time meanwhile.
        mHandler.postDelayed(mRunnable, 1000);
        updateTimerUI();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending callback and message on mHandler, pausing the timer while the
        // fragment is not visible. The next onStart posts it again.
        mHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Horizontal strip of life icons. The constructor inflates a layout holding a RecyclerView and
 * attaches a LivesRecyclerAdapter to it. setLiveCount rebuilds the adapter's list so that one row
 * appears per life. The adapter is final and created once, so every later count reuses the same
 * adapter and recycler.
 */
package de.dralelia.brainstorm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LivesView extends FrameLayout {
    public final LivesRecyclerAdapter adapter;
    public OnLiveUsedListener onLiveUsedListener;

    public LivesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The recycler lookup below depends on this inflation having run first, because the
        // recycler lives in the inflated layout under this view.
        inflate(getContext(), R.layout.view_lives_layout, this);

        adapter = new LivesRecyclerAdapter();
        RecyclerView recycler = findViewById(R.id.all_lives_recycler);
        recycler.setItemAnimator(new DefaultItemAnimator());
        // Passing false keeps the normal order, so the first item sits at the start and the rest
        // follow left to right.
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(adapter);
    }

    public void setLiveCount(int count) {
        // Builds the indices 0 to count-1, so a count of 3 gives [0, 1, 2]. A count of zero or
        // less gives an empty list and no icons.
        List<Integer> models = new ArrayList();
        for (int i = 0; i < count; i++) {
            models.add(i);
        }
        adapter.replaceItems(models);
    }

    /**
     * One icon is shown per life left, so the count is the number of items.
     */
    public int getCurrentLives() {
        return adapter.getItemCount();
    }

    public void setOnLiveUsedListener(OnLiveUsedListener onLiveUsedListener) {
        this.onLiveUsedListener = onLiveUsedListener;
    }

    public interface OnLiveUsedListener {
        void onLiveUsed(int status);
    }

    public static class LivesRecyclerAdapter extends BaseRecyclerAdapter<Integer> {
        public static class LiveItemViewHolder extends BaseHolder {
            public LiveItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onBindViewHolder(BaseHolder holder, int position) {
            LiveItemViewHolder itemHolder = (LiveItemViewHolder) holder;
            int model = (Integer) items.get(itemHolder.getAdapterPosition());
        }

        @Override
        public int getItemCount() {
            // Returns the size of items, so the number of rows follows the list length, not the
            // integer values in it.
            return items.size();
        }

        @Override
        public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each new row is inflated from view_live_item and wrapped in a LiveItemViewHolder.
            // The cast in onBindViewHolder relies on every holder coming from here.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_item, parent, false);
            LiveItemViewHolder holder = new LiveItemViewHolder(view);

            ImageView ivIconView = view.findViewById(R.id.live_image);
            return holder;
        }
    }
}

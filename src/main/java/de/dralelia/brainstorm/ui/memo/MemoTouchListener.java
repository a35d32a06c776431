/*
 * Touch listener for a power memo grid cell. On finger down it looks up the cell state at the
 * holder's adapter position and passes that state and the position to the adapter's cell click
 * handler.
 */
package de.dralelia.brainstorm.ui.memo;

import android.view.MotionEvent;
import android.view.View;

public final class MemoTouchListener implements View.OnTouchListener {
    public final PowerMemoView.PowerMemoAdapter.MemoHolder holder;
    public final PowerMemoView.PowerMemoAdapter adapter;

    public MemoTouchListener(PowerMemoView.PowerMemoAdapter.MemoHolder memoHolder, PowerMemoView.PowerMemoAdapter powerMemoAdapter) {
        this.holder = memoHolder;
        this.adapter = powerMemoAdapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int position = holder.getAbsoluteAdapterPosition();
            // getAbsoluteAdapterPosition returns NO_POSITION (-1) while the holder is not bound to
            // an item, so negative positions are skipped.
            if (position >= 0) {
                PowerMemoView.PowerMemoAdapter adapter = this.adapter;
                PowerMemoCellFlipAction callback = adapter.getCellClickHandler();
                if (callback != null) {
                    callback.invoke((PowerMemoView.CellState) adapter.getCells().get(position), position);
                }
            }
        }
        // Returning true for every action consumes the whole gesture, so the view itself gets no
        // click or long-click from it.
        return true;
    }
}

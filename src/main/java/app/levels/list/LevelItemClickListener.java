/*
 * A click listener for a level row that passes the row's wrapped item to the adapter's
 * clickListener. Both $r8$classId values make the same call, so the selector does not change what
 * a click does.
 */
package app.levels.list;

import android.view.View;

import de.dralelia.brainstorm.ui.brainover.levels.list.LevelBaseItem;
import de.dralelia.brainstorm.ui.brainover.levels.list.LevelsAdapter;

public final class LevelItemClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final LevelsAdapter f$0;
    public final LevelBaseItem.LevelItem f$1;

    public LevelItemClickListener(LevelsAdapter levelsAdapter, LevelBaseItem.LevelItem levelItem, int i) {
        this.$r8$classId = i;
        this.f$0 = levelsAdapter;
        this.f$1 = levelItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        switch (i) {
            case 0: {
                LevelsAdapter levelsAdapter = this.f$0;
                LevelBaseItem.LevelItem levelItem = this.f$1;
                // The receiver gets levelItem.item and not the LevelItem wrapper. It is the item
                // bound when this listener was created, not one read again from the adapter's
                // current list, so a row rebound to another level needs a new listener.
                levelsAdapter.clickListener.onLevelItemClick(levelItem.item);
                return;
            }
            default: {
                LevelsAdapter levelsAdapter = this.f$0;
                LevelBaseItem.LevelItem levelItem = this.f$1;
                levelsAdapter.clickListener.onLevelItemClick(levelItem.item);
                return;
            }
        }
    }
}

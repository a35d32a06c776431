/*
 * Quick-game fragment that also listens for clicks and does nothing while a question is prepared.
 */
package de.dralelia.brainstorm.ui.gameplay;

import android.view.View;

public class PlayingTableGameFragment extends PlayingQuickGameFragment implements View.OnClickListener {

    @Override
    public final void onPrepareQuestion() {
    }


}

/*
 * Shows the 2048 tutorial as a list of numbered cards, each pairing localized text with an
 * illustration. onCreate lays out the recycler view with one column on phones and two on tablets
 * and adds equal spacing. It then builds the items, prefixes each title with its position and
 * submits them. One card's text is assembled at runtime from the game modes and their maximum
 * values.
 */
package de.dralelia.brainstorm.gamenumbers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitAdapterItems
import com.dralelia.numbergame.gamesettings.GameModeType
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.Activity2048TutorialBinding
import de.dralelia.brainstorm.helpers.RecyclerDividerItemDecoration

class Tutorial2048GameActivity : FullScreenActivity() {

    // The tutorial layout's root is the recycler view itself.
    private val resourceBinding by viewBinding(Activity2048TutorialBinding::bind, R.id.second_recycler_view)

    override val childLayoutId: Int get() = R.layout.activity_2048_tutorial
    override val appName: String get() = getString(R.string.f2048_game_title)
    override val isHomeUpEnabled get() = true

    override val startEvent get() = MonitoringScreen.Tutorial2048Screen.serialize()

    /**
     * Created on first access, which is the adapter assignment in onCreate.
     */
    private val adapter by lazy { Tutorial2048Adapter(Tutorial2048DiffCallback()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val spanCount = if (resources.getBoolean(com.aldatra.remoteconfig.R.bool.is_tablet)) 2 else 1
        resourceBinding.secondRecyclerView.layoutManager = GridLayoutManager(this, spanCount)
        resourceBinding.secondRecyclerView.adapter = adapter

        // The same m5 dimension is passed for all four offsets, giving uniform spacing around each
        // card.
        val dividerItemDecoration = RecyclerDividerItemDecoration(
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m5),
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m5),
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m5),
            resources.getDimensionPixelOffset(com.aldatra.remoteconfig.R.dimen.m5)
        )
        resourceBinding.secondRecyclerView.addItemDecoration(dividerItemDecoration)

        val swipeTutorial = getString(R.string.f2048_tutorial_swipe)
        val multiplyTutorial = getString(R.string.f2048_tutorial_multiply)
        val loseTutorial = getString(R.string.f2048_tutorial_lose)
        val recordTutorial = getString(R.string.f2048_tutorial_record)
        val tipTutorial = getString(R.string.f2048_tutorial_tip)
        val winningTutorial = getString(R.string.f2048_tutorial_winning_number)
        // The order here is the order shown; the find-the-number card passes 0 instead of a
        // drawable resource.
        val tutorial2048Items = listOf(
            TutorialItem(swipeTutorial, R.drawable.f2048_tutorial_1),
            TutorialItem(multiplyTutorial, R.drawable.f2048_tutorial_2),
            TutorialItem(loseTutorial, R.drawable.f2048_tutorial_3),
            TutorialItem(recordTutorial, R.drawable.f2048_tutorial_4),
            TutorialItem(tipTutorial, R.drawable.f2048_tutorial_5),
            TutorialItem(createFindTheNumberTutorialItem(), 0),
            TutorialItem(winningTutorial, R.drawable.f2048_tutorial_6)
        )
        // Prefix every title with its position in the list.
        val values = tutorial2048Items.map { item ->
            item.copy(title = "${tutorial2048Items.indexOf(item).inc()}. ${item.title}")
        }
        // Titles are numbered from 1 via indexOf, which finds the first equal item, so numbering
        // runs 1 to 7 only while no two items are equal; for example, the swipe card becomes "1. "
        // followed by its text.
        resourceBinding.secondRecyclerView.submitAdapterItems(values)
    }
    private fun createFindTheNumberTutorialItem(): String {
        // Event modes are left out, so only the remaining modes, including the timer mode, get a
        // line.
        val modes = GameModeType.entries
            .filterNot {
                it === GameModeType.EVENT_LITE ||
                        it === GameModeType.EVENT_MEDIUM ||
                        it === GameModeType.EVENT_HIGH
            }
        // Builds the header, a blank line, then one "name - maxValue" line per mode; for example,
        // a mode with maxValue 64 adds its name followed by " - 64".
        return StringBuilder().apply {
            append(getString(R.string.f2048_tutorial_find_the_number))
            append("\n")
            modes.forEach {
                append("\n")
                append(
                    if (it === GameModeType.TIME_MODE) {
                        getString(R.string.timer_title)
                    } else {
                        it.displayName
                    }
                )
                append(" - ")
                append(it.maxValue)
            }
        }.toString()
    }

    /**
     * Title is nullable, though every item built in this activity has one.
     */
    data class TutorialItem(val title: String?, val drawableResId: Int)

    companion object {
        /**
         * Builds an explicit intent with no extras, since the tutorial reads no input.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, Tutorial2048GameActivity::class.java)
        }
    }
}

/*
 * Hosts a two-page pager: a countdown page first, then the memo game page, which the activity
 * switches to when the timer finishes. start packs the mode, initial state, quest and event type
 * into the intent. onCreate reads them back and hands them through the adapter into the game
 * fragment's arguments under the same keys. The initial state is required, while the quest and
 * event type may be null.
 */
package de.dralelia.brainstorm.ui.memo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.viewbinding.innerViewBindingActivity
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity
import de.dralelia.brainstorm.databinding.ActivityPowerMemoBinding
import de.dralelia.brainstorm.databinding.BaseLayoutEmptyBinding
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.helpers.CountDownTimerUtils
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.ui.CountDownFragment

class PowerMemoActivity : GooglePlayServicesActivity(), CountDownTimerUtils.OnTimerFinishedListener {

    /**
     * Stays 1 when the intent has no extra_mode. start always puts 1.
     */
    private var mode: Int = 1
    private val initialState: PowerMemoInitialStateGame by lazy {
        // The !! throws on first access if the intent lacks extra_complexity, so the activity must
        // be launched with it, as start does.
        intent.getParcelableExtra<PowerMemoInitialStateGame>("extra_complexity")!!
    }
    private val quest: Quest? by lazy {
        intent.getParcelableExtra<Quest>("extra_quest")
    }
    private val eventType: EventType? by lazy {
        intent.getSerializableExtra("extra_event_type") as EventType?
    }

    override val contentLayoutId: Int
        get() = R.layout.activity_power_memo

    val baseBinding: BaseLayoutEmptyBinding by viewBinding(BaseLayoutEmptyBinding::bind, 2131361984)

    // The content layout is inflated inside the base layout; bind it from its root view there.
    val resourceBinding: ActivityPowerMemoBinding by innerViewBindingActivity(ActivityPowerMemoBinding::bind) { _ ->
        baseBinding.root.findViewById<View>(2131362929)
    }

    override val childLayoutId: Int
        get() = R.layout.base_layout_empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the adapter is built, because the adapter copies mode when it is
        // constructed.
        mode = intent.getIntExtra("extra_mode", mode)

        val tutorialText = getString(R.string.text_tutorial)
        resourceBinding.viewPager.adapter = ContentPagerAdapter(
            supportFragmentManager,
            mode,
            initialState,
            quest,
            tutorialText,
            eventType
        )
        // ViewPager treats limits below 1 as 1, so the neighbouring page is still created ahead of
        // time.
        resourceBinding.viewPager.offscreenPageLimit = 0
    }

    /**
     * Index 1 is the game page from getItem's else branch, so the countdown finishing hands
     * control to the game.
     */
    override fun onTimerFinished() {
        resourceBinding.viewPager.currentItem = 1
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page, so the game fragment
     * stays below resumed while the countdown shows.
     */
    @SuppressLint("WrongConstant")
    class ContentPagerAdapter(
        fm: FragmentManager,
        private val mode: Int,
        private val complexity: PowerMemoInitialStateGame,
        private val quest: Quest?,
        private val tutorialTitle: String,
        private val eventType: EventType?
    ) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // The countdown page gets the tutorial text as its subtitle.
                0 -> CountDownFragment()
                    .apply {
                        arguments = bundleOf(
                            "ARG_SUBTITLE" to tutorialTitle
                        )
                    }

                else -> PowerMemoGameFragment()
                    .apply {
                        arguments = bundleOf(
                            "extra_mode" to mode,
                            "extra_complexity" to complexity,
                            "extra_quest" to quest,
                            "extra_event_type" to eventType
                        )
                    }
            }
        }

        override fun getCount(): Int = 2
    }


    companion object {
        fun start(
            context: Context,
            initialComplexity: PowerMemoInitialStateGame,
            quest: Quest?,
            eventType: EventType?
        ) {
            // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance in the
            // task instead of stacking another one on top.
            context.startActivity(
                Intent(context, PowerMemoActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("extra_mode", 1)
                    .putExtra("extra_complexity", initialComplexity)
                    .putExtra("extra_quest", quest)
                    .putExtra("extra_event_type", eventType)
            )
        }
    }
}

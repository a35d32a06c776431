/*
 * Shows the Christmas event as a scrolling list of quests, rewards and connecting paths, and
 * starts games or reward dialogs on request. On every resume it reads the repository's event items
 * and progress, and turns them into QuestListItem rows headed by a countdown timer. It stores
 * those rows and a scroll index in the view model, which the data binding then pushes into the
 * RecyclerView. onCreate attaches the list adapter and observes two view model events. One opens
 * the matching game screen for a quest, and the other shows the reward dialog.
 */
package de.dralelia.brainstorm.ui.event.christmas

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.common.core.ui.event.christmas.ChristmasEventQuestsViewModel
import app.common.core.ui.event.christmas.dialog.EventRewardDialog
import app.common.core.ui.event.christmas.items.BigRewardData
import app.common.core.ui.event.christmas.items.PathData
import app.common.core.ui.event.christmas.items.PathStyle
import app.common.core.ui.event.christmas.items.QuestData
import app.common.core.ui.event.christmas.items.QuestListItem
import app.common.core.ui.event.christmas.items.QuestsAdapter
import app.common.core.ui.event.christmas.items.RewardData
import app.common.core.ui.event.christmas.mapper.QuestItemMapper
import app.common.core.ui.memo.model.MemoLevelConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.databinding.ActivityChristmasEventQuestsBinding
import de.dralelia.brainstorm.event.models.ConsumableEventReward
import de.dralelia.brainstorm.event.models.EventItem
import de.dralelia.brainstorm.event.models.EventQuest
import de.dralelia.brainstorm.event.models.EventReward
import de.dralelia.brainstorm.gamenumbers.Main2048Activity
import de.dralelia.brainstorm.quest.models.GameBoundQuest
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import de.dralelia.brainstorm.ui.memo.PowerMemoActivity
import de.dralelia.brainstorm.ui.memo.PowerMemoInitialStateGame
import kotlinx.android.synthetic.main.activity_christmas_event_quests.*
import lib.numbers.game.launch.LaunchSource
import kotlin.math.max

class ChristmasEventQuestsActivity : FullScreenActivity() {

    override val toolbarTitle: String
        get() = getString(R.string.event_christmas_event_details_title)

    override val layoutId: Int
        get() = R.layout.activity_christmas_event_quests

    override val isTitleVisible: Boolean
        get() = true

    /**
     * The default factory supplies the view model, and both the binding and the QuestsAdapter
     * receive this one instance.
     */
    val viewModel by viewModels<ChristmasEventQuestsViewModel> { defaultViewModelProviderFactory }

    override fun onResume() {
        super.onResume()
        // The rows are rebuilt on each resume, so progress made in a game shows when the user
        // returns.
        var events: List<EventItem> = viewModel.repository.items
        // while the last quest isn't finished, only the items up to the first checkpoint reward are shown
        if (!(events.last { it is EventQuest } as EventQuest).isFinished) {
            val checkpointIndex = events.indexOfFirst { it is EventReward && it.isCheckpoint }
            events = ArrayList<EventItem>().apply { addAll(events.take(checkpointIndex + 1)) }
        }
        val quests = events.map { item ->
            val currentQuestIndex = viewModel.repository.progress.currentQuestIndex
            // Quests get a style pair and a state. Each reward type string picks its drawable and
            // texts. Plain rewards keep their checkpoint flag, while big rewards and the super
            // prize carry no flag. Any other type or item class throws.
            when (item) {
                is EventQuest -> {
                    // Styles cycle by quest index: with 4 style pairs, quest index 5 would use
                    // styles[1].
                    val (first, second) = QuestItemMapper.styles[item.index % QuestItemMapper.styles.size]
                    // A finished quest stays FINISHED even when its index equals the current quest
                    // index.
                    val state = when {
                        item.isFinished -> QuestData.State.FINISHED
                        item.index == currentQuestIndex -> QuestData.State.ACTIVE
                        else -> QuestData.State.LOCKED
                    }
                    QuestListItem.QuestEntry(QuestData(item, 0, first, second, state))
                }
                is EventReward -> when (item.type) {
                    "xmas2020_elves" -> QuestListItem.BigReward(BigRewardData(R.drawable.ic_big_reward_elfs))
                    "xmas2020_santa" -> QuestListItem.Reward(
                        RewardData(
                            R.drawable.ic_reward_santa,
                            R.string.event_christmas_section_reward_4_title,
                            R.string.event_christmas_section_reward_4_subtitle,
                            item.isCheckpoint
                        )
                    )
                    "xmas2020_gingerbread" -> QuestListItem.Reward(
                        RewardData(
                            R.drawable.ic_reward_gingerbread,
                            R.string.event_christmas_section_reward_2_title,
                            R.string.event_christmas_section_reward_2_subtitle,
                            item.isCheckpoint
                        )
                    )
                    "xmas2020_snowman" -> QuestListItem.BigReward(BigRewardData(R.drawable.ic_big_reward_snowman))
                    "xmas2020_penguin" -> QuestListItem.Reward(
                        RewardData(
                            R.drawable.ic_reward_pinguin,
                            R.string.event_christmas_section_reward_1_title,
                            R.string.event_christmas_section_reward_1_subtitle,
                            item.isCheckpoint
                        )
                    )
                    "xmas2020_super_prize" -> QuestListItem.SuperPrize(item as ConsumableEventReward)
                    "xmas2020_deer" -> QuestListItem.Reward(
                        RewardData(
                            R.drawable.ic_reward_deer,
                            R.string.event_christmas_section_reward_3_title,
                            R.string.event_christmas_section_reward_3_subtitle,
                            item.isCheckpoint
                        )
                    )
                    "xmas2020_home" -> QuestListItem.BigReward(BigRewardData(R.drawable.ic_big_reward_home))
                    else -> throw IllegalArgumentException("Unknown reward type: ${item.type}")
                }
                else -> throw IllegalArgumentException("Unknown event item ${item.javaClass.name}")
            }
        }
        // The timer row comes first and holds the end time: start plus the remotely configured
        // duration in ms. For example, a start of 1000 and a duration of 500 gives 1500. If the
        // key is absent, getLong returns 0 and the end equals the start.
        val startTime = viewModel.repository.progress.startTime
        val data = arrayListOf<QuestListItem>(
            QuestListItem.Timer(FirebaseRemoteConfig.getInstance().getLong("christmas_event_duration_ms") + startTime)
        ).apply {
            // i counts quest entries only, so rewards placed between quests do not break the
            // cycle. Quests one to four get path styles 0, 1, 2, 0.
            var i = 0
            quests.forEach { item ->
                add(item)
                if (item is QuestListItem.QuestEntry) {
                    val active = item.data.isActive
                    // The path below a quest is drawn active only when that quest is the active
                    // one.
                    add(QuestListItem.Path(PathData(PathStyle.values()[i % 3], active)))
                    i = (i + 1) % 3
                } else if (item is QuestListItem.Reward && item.data.isCheckpoint) {
                    // A checkpoint reward is followed by an inactive connector in the second path
                    // style.
                    add(QuestListItem.Path(PathData(PathStyle.values()[1], false)))
                }
            }
        }
        viewModel.quests.value = data
        // The scroll target is the row just before the first unfinished quest. For [Timer, Quest
        // done, Path, Quest open, Path] it is 3 - 1 = 2. If no quest is unfinished it is the last
        // row, and it never goes below 0.
        val itemIndex = data.indexOfFirst { it is QuestListItem.QuestEntry && !it.data.quest.isFinished }.let {
            if (it < 0) data.size - 1 else max(it - 1, 0)
        }
        // Setting the index only when it changed avoids a repeat emission, which the binding would
        // turn into another scroll.
        if (viewModel.index.value != itemIndex) {
            viewModel.index.value = itemIndex
        }
    }

    override fun setupLayout() {
        // The base title layout becomes the content, and the binding's root replaces whatever
        // main_container held.
        setContentView(R.layout.base_layout_with_title)
        val mainContainer = findViewById<ViewGroup>(R.id.main_container)
        val binding = ActivityChristmasEventQuestsBinding.inflate(layoutInflater)
        mainContainer.removeAllViews()
        mainContainer.addView(binding.root)
        // 3 is the id of the binding's view model variable
        binding.setVariable(3, viewModel)
        // Without a lifecycle owner, the binding would not observe the view model's LiveData, so
        // the list, index and image would not refresh.
        binding.lifecycleOwner = this@ChristmasEventQuestsActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = QuestsAdapter(viewModel)
        // The binding throws on a quests pass unless this RecyclerView's adapter is a ListAdapter.
        recyclerView.adapter = adapter
        // Each emitted value must hold a GameBoundQuest, since the cast throws otherwise. The
        // ordinal of its game type picks the screen, and all other types go to GameActivity with
        // the whole complication.
        viewModel.gameToStart.observe(this@ChristmasEventQuestsActivity) { complication ->
            val gameType = (complication.quest as GameBoundQuest).gameType
            // ordinals of the 2048 and the power memo game types
            when (gameType.ordinal) {
                1 -> startActivity(Main2048Activity.createIntent(this@ChristmasEventQuestsActivity, LaunchSource.EVENT))
                9 -> {
                    // The memo game starts at the complication's level with a fixed board config.
                    val game = PowerMemoInitialStateGame(MemoLevelConfig(4, 4, 5, 2), complication.level, 0)
                    PowerMemoActivity.start(
                        this@ChristmasEventQuestsActivity,
                        game,
                        complication.quest
                    )
                }
                else -> GameActivity.start(this@ChristmasEventQuestsActivity, gameType, complication)
            }
        }
        // Each emitted reward opens a new dialog tagged rewardDialog, with the reward stored under
        // extra_reward. bundleOf throws if the reward's type cannot go into a Bundle.
        viewModel.rewardToShow.observe(this@ChristmasEventQuestsActivity) { reward ->
            val dialog = EventRewardDialog()
            dialog.arguments = bundleOf("extra_reward" to reward)
            dialog.show(supportFragmentManager, "rewardDialog")
        }
    }

    companion object Launcher {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ChristmasEventQuestsActivity::class.java).apply {
                // With CLEAR_TOP, if this activity already runs in the task, the activities above
                // it are finished rather than a second copy being stacked on top.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }

    }
}

/*
 * Binds the levels screen's mixed items from BaseRecyclerAdapter into RecyclerView rows.
 * getItemViewType maps each item to a view type: GameType and the three banner classes map by
 * class, and Int items are returned as their own view type. onCreateViewHolder inflates a holder
 * for each type. onBindViewHolder casts the holder and item to match that type, fills the views
 * and attaches click handlers that forward to the listener fields. The redesign flag and premium
 * state are read once at construction, so a changed config only shows in a new adapter.
 */
package de.dralelia.brainstorm.ui.levels

import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.remoteconfig.localdebugconfig.ui.ActionClickListener
import com.google.android.gms.games.Player
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter
import de.dralelia.brainstorm.abstracts.OnEventClickListener
import de.dralelia.brainstorm.abstracts.OnGameClickListener
import de.dralelia.brainstorm.abstracts.OnUserClickListener
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.CrossPromoGame
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.player.QuickBrainPlayer
import de.dralelia.brainstorm.ui.levels.models.EventBannerViewItem
import de.dralelia.brainstorm.ui.levels.models.EventCompletedBannerViewItem
import de.dralelia.brainstorm.ui.levels.models.EventNextBannerViewItem
import de.dralelia.brainstorm.util.PlayersImageUtils
import de.dralelia.brainstorm.views.CountDownView
import java.util.Locale

class LevelsRecyclerAdapter : BaseRecyclerAdapter<Any>() {

    /**
     * Read once in init. It chooses the redesign icons in onBindViewHolder and the redesign row
     * layout in onCreateViewHolder, so both stay consistent for the adapter's lifetime.
     */
    private val isGameCardsRedesignEnabled: Boolean
    /**
     * Set from ConfigRepository.isItemScoresV2(). It switches game rows between a clickable
     * best-score text with a trophy icon and a separate badge view.
     */
    private val isPremiumUser: Boolean
    /**
     * Both game-row click handlers look this field up when the click happens, so setting it after
     * binding still takes effect.
     */
    internal var onGameClickListener: OnGameClickListener? = null
    internal var onEventClickListener: LeaderboardSuccessListener? = null
    internal var onEventNextClickListener: LeaderboardSuccessListener? = null
    internal var onCrossPromoClickListener: LeaderboardSuccessListener? = null
    internal var onUserClickListener: OnUserClickListener? = null
    internal var onCreateClickListener: OnEventClickListener? = null
    /**
     * Null makes the person row show the default avatar and the login subtitle. Assigning it does
     * not rebind rows, so the adapter must be notified for the change to show.
     */
    var player: Player? = null
    /**
     * Raw drawable resource id passed to PlayersImageUtils.loadPlayerImage and shown directly when
     * no player is set.
     */
    private val defaultAvatarResId = 2131231332

    init {
        isGameCardsRedesignEnabled =
            ConfigRepository.featureFlagManager.getValue<Boolean>("is_game_cards_redesign_v1_enabled")
        isPremiumUser = ConfigRepository.isItemScoresV2()
    }

    fun setOnUserClickListener(onUserClickListener: OnUserClickListener?) {
        this.onUserClickListener = onUserClickListener
    }

    fun setOnGameClickListener(onGameClickListener: OnGameClickListener?) {
        this.onGameClickListener = onGameClickListener
    }

    fun setOnEventClickListener(onEventClickListener: LeaderboardSuccessListener?) {
        this.onEventClickListener = onEventClickListener
    }

    fun setOnEventNextClickListener(onEventNextClickListener: LeaderboardSuccessListener?) {
        this.onEventNextClickListener = onEventNextClickListener
    }

    fun setOnCrossPromoClickListener(onCrossPromoClickListener: LeaderboardSuccessListener?) {
        this.onCrossPromoClickListener = onCrossPromoClickListener
    }

    fun setOnCreateClickListener(listener: OnEventClickListener?) {
        this.onCreateClickListener = listener
    }

    override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseHolder, position: Int) {
        Log.d(TAG, "onBindViewHolder position = $position")
        val viewType = getItemViewType(position)
        // The view type comes from position, but each branch reads its item at the holder's
        // absoluteAdapterPosition, so both must refer to the same item. Each cast below assumes
        // the holder class that onCreateViewHolder created for that type.
        val gamesWithOrder = items
        when (viewType) {
            ITEM_TYPE_GAME -> {
                val gameHolder = holder as LevelViewHolder
                val type = gamesWithOrder[gameHolder.absoluteAdapterPosition] as GameType
                gameHolder.iconView.setImageResource(
                    if (isGameCardsRedesignEnabled) {
                        type.imageRedesignV1ResId
                    } else {
                        type.imageResId
                    }
                )
                // Holders are recycled, so every visibility is set in both directions rather than
                // only when it differs from the layout default.
                if (type.isEnabled) {
                    gameHolder.lockView.visibility = View.GONE
                } else {
                    gameHolder.lockView.visibility = View.VISIBLE
                }

                val bestScore = type.bestScore2
                val bonusText = gameHolder.bonusText
                // -1 marks a game with no best score and hides the text. Otherwise, for example
                // with 1500, the text becomes levels_item_best_score formatted with "1500".
                if (bestScore == -1L) {
                    bonusText.visibility = View.GONE
                } else {
                    bonusText.visibility = View.VISIBLE
                    bonusText.isAllCaps = !isPremiumUser
                    bonusText.text = String.format(
                        gameHolder.itemView.context.getString(R.string.levels_item_best_score),
                        bestScore.toString()
                    )
                }
                // One handler is shared by the bonus text and the badge. Depending on
                // isPremiumUser, at most one of the two can receive clicks.
                val dispatcher = ActionClickListener(4, this, type)
                val badgeView = gameHolder.badgeView
                if (isPremiumUser) {
                    bonusText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (type.getLeaderBoardsId() != 0) R.drawable.ic_troph_14 else 0,
                        0,
                        0,
                        0
                    )
                    // A non-zero leaderboard id makes the text a clickable control with a ripple
                    // background. The else branch clears background, listener and clickability so
                    // a holder recycled from a leaderboard game does not keep them.
                    if (type.getLeaderBoardsId() != 0) {
                        val outValue = TypedValue()
                        // Resolves the theme's selectableItemBackground attribute to a drawable
                        // resource id, so the ripple follows the current theme.
                        bonusText.context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackground, outValue, true
                        )
                        bonusText.setBackgroundResource(outValue.resourceId)
                        bonusText.isClickable = true
                        bonusText.setOnClickListener(dispatcher)
                    } else {
                        bonusText.background = null
                        bonusText.setOnClickListener(null)
                        bonusText.isClickable = false
                    }
                    badgeView.visibility = View.GONE
                } else {
                    // Non-premium rows get plain bonus text with no icon, background or click
                    // handler. The leaderboard entry point is the badge instead, visible only for
                    // games with a non-zero leaderboard id.
                    bonusText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    bonusText.background = null
                    bonusText.setOnClickListener(null)
                    bonusText.isClickable = false
                    badgeView.visibility = if (type.getLeaderBoardsId() != 0) View.VISIBLE else View.GONE
                }

                gameHolder.titleText.setText(type.nameResId)

                badgeView.setOnClickListener(dispatcher)

                val playListener = PlayClickListener(this, type)
                val playButton = gameHolder.playButton
                playButton.setOnClickListener(playListener)

                // The GameType is stored as a tag so the single shared gameItemClickListener can
                // recover it from the clicked view, instead of creating a new listener on every
                // bind.
                gameHolder.itemView.setTag(R.id.tag_data, type)
                gameHolder.itemView.setOnClickListener(gameItemClickListener)
                playButton.visibility = View.GONE
            }

            ITEM_TYPE_EVENT -> {
                val eventHolder = holder as EventHolder
                val itemEvent = gamesWithOrder[eventHolder.absoluteAdapterPosition] as EventBannerViewItem
                eventHolder.iconView.setImageResource(itemEvent.iconResId)
                eventHolder.titleText.setText(itemEvent.title)
                eventHolder.actionButton.setText(itemEvent.buttonText)
                eventHolder.itemView.setOnClickListener(
                    ActionClickListener(5, this, itemEvent)
                )
            }

            ITEM_TYPE_EVENT_COMPLETED -> {
                val eventHolder = holder as EventCompletedHolder
                val itemEvent = gamesWithOrder[eventHolder.absoluteAdapterPosition] as EventCompletedBannerViewItem
                eventHolder.iconView.setImageResource(itemEvent.iconResId)
                eventHolder.titleText.setText(itemEvent.title)
                eventHolder.itemView.setOnClickListener(
                    ActionClickListener(6, this, itemEvent)
                )
            }

            ITEM_TYPE_EVENT_NEXT -> {
                val eventHolder = holder as EventNextHolder
                val itemNextEvent =
                    gamesWithOrder[eventHolder.absoluteAdapterPosition] as EventNextBannerViewItem?
                eventHolder.iconView.setImageResource(R.drawable.ic_banner_calendar)
                eventHolder.titleText.setText(itemNextEvent!!.title)
                // The countdown runs toward the item's endOfWeek timestamp. Its short format for
                // long spans was set once when the holder was created.
                eventHolder.countDownView.targetTimestamp = itemNextEvent.endOfWeek
                // Row clicks and the close button use the same BannerClickListener class with the
                // same item, differing only in the final argument: 0 for the row and 1 for close.
                eventHolder.itemView.setOnClickListener(
                    BannerClickListener(this, itemNextEvent, 0)
                )
                eventHolder.closeButton.setOnClickListener(
                    BannerClickListener(this, itemNextEvent, 1)
                )
            }

            ITEM_TYPE_PERSON -> {
                val personHolder = holder as PersonHolder
                personHolder.itemView.setOnClickListener(
                    LevelsClickListener(this, 2)
                )

                // Local copy of the player property, so the smart cast to non-null holds in the
                // block below.
                val player = player
                val avatarView = personHolder.avatarView
                val nameText = personHolder.nameText
                if (player != null) {
                    nameText.text = player.displayName
                    PlayersImageUtils.loadPlayerImage(player.hiResImageUri, avatarView, defaultAvatarResId)
                } else {
                    avatarView.setImageResource(defaultAvatarResId)
                    nameText.setText(R.string.google_play_login_subtitle)
                }

                // Formats the current level number from QuickBrainPlayer into the statistic_level
                // string. Locale.ENGLISH is passed explicitly, so this formatting does not follow
                // the device locale.
                val str = String.format(
                    Locale.ENGLISH,
                    personHolder.context.resources.getString(R.string.statistic_level),
                    QuickBrainPlayer.getLevelInfo().current.number.toString()
                )
                personHolder.statsText.text = str

                // winsText shows the experience value from PrefsHelper, and scoreText shows the
                // value of getQuickBrainBigBox, both as plain toString output.
                val gameExp = PrefsHelper.getQuickBrainBigExperience().toString()
                personHolder.winsText.text = gameExp

                val coins = PrefsHelper.getQuickBrainBigBox().toString()
                personHolder.scoreText.text = coins
            }

            // The multiplayer row binds no data; only its click handler is set.
            ITEM_TYPE_MULTIPLEXER -> (holder as MultiplayerHolder).itemView.setOnClickListener(
                LevelsClickListener(this, 1)
            )

            // Training rows reuse LevelViewHolder with a fixed icon and title. Lock, badge, play
            // button and bonus text are hidden because the holder may last have shown a game row
            // with them visible.
            ITEM_TYPE_TRAINING_FULL -> {
                val trainingFullHolder = holder as LevelViewHolder
                trainingFullHolder.iconView.setImageResource(
                    if (isGameCardsRedesignEnabled) {
                        R.drawable.ic_training_complex_28_redesign
                    } else {
                        R.drawable.game_training_complex
                    }
                )
                trainingFullHolder.lockView.visibility = View.GONE
                trainingFullHolder.badgeView.visibility = View.GONE
                trainingFullHolder.playButton.visibility = View.GONE

                trainingFullHolder.titleText.setText(R.string.training_game_full)
                trainingFullHolder.itemView
                    .setOnClickListener(LevelsClickListener(this, 0))
                trainingFullHolder.bonusText.visibility = View.GONE
            }

            // Same as the full training row, but with the simple icons, title and click argument
            // 3.
            ITEM_TYPE_TRAINING_SIMPLE -> {
                val trainingSimpleHolder = holder as LevelViewHolder
                trainingSimpleHolder.iconView.setImageResource(
                    if (isGameCardsRedesignEnabled) {
                        R.drawable.ic_training_simple_22_redesign
                    } else {
                        R.drawable.game_training_simple
                    }
                )
                trainingSimpleHolder.lockView.visibility = View.GONE
                trainingSimpleHolder.badgeView.visibility = View.GONE
                trainingSimpleHolder.playButton.visibility = View.GONE

                trainingSimpleHolder.titleText.setText(R.string.training_game_simple)
                trainingSimpleHolder.itemView
                    .setOnClickListener(LevelsClickListener(this, 3))
                trainingSimpleHolder.bonusText.visibility = View.GONE
            }

            ITEM_TYPE_CROSS_PROMO_SPLIT_AREA,
            ITEM_TYPE_CROSS_PROMO_BRAIN_OVER,
            ITEM_TYPE_CROSS_PROMO_DIFFERENCES,
            ITEM_TYPE_CROSS_PROMO_MATCHES -> {
                // The nested when picks the promoted game, icon and title from the view type, and
                // only the split-area icon ignores the redesign flag. Its else branch is reached
                // only by ITEM_TYPE_CROSS_PROMO_MATCHES, because the outer case admits just these
                // four types.
                val promoHolder = holder as LevelViewHolder
                val game: CrossPromoGame
                val iconResId: Int
                val titleResId: Int
                when (viewType) {
                    ITEM_TYPE_CROSS_PROMO_SPLIT_AREA -> {
                        game = CrossPromoGame.SPLIT_AREA
                        iconResId = R.drawable.ic_cross_promo_split
                        titleResId = R.string.cross_promo_split
                    }

                    ITEM_TYPE_CROSS_PROMO_DIFFERENCES -> {
                        game = CrossPromoGame.FIND_DIFFERENCES
                        iconResId = if (isGameCardsRedesignEnabled) {
                            R.drawable.ic_cross_promo_fdm_28_redesign
                        } else {
                            R.drawable.ic_cross_promo_differences
                        }
                        titleResId = R.string.cross_promo_differences
                    }

                    ITEM_TYPE_CROSS_PROMO_BRAIN_OVER -> {
                        game = CrossPromoGame.BRAIN_OVER
                        iconResId = if (isGameCardsRedesignEnabled) {
                            R.drawable.ic_cross_promo_table1010_28_redesign
                        } else {
                            R.drawable.ic_cross_promo_1010
                        }
                        titleResId = R.string.cross_promo_1010
                    }

                    else -> /*ITEM_TYPE_CROSS_PROMO_MATCHES*/ {
                        game = CrossPromoGame.MATCHES
                        iconResId = if (isGameCardsRedesignEnabled) {
                            R.drawable.ic_cross_promo_matches_28_redesign
                        } else {
                            R.drawable.ic_cross_promo_matches
                        }
                        titleResId = R.string.cross_promo_matches
                    }
                }
                promoHolder.iconView.setImageResource(iconResId)
                promoHolder.lockView.visibility = View.GONE
                promoHolder.badgeView.visibility = View.GONE
                promoHolder.playButton.visibility = View.GONE

                promoHolder.titleText.setText(titleResId)
                promoHolder.itemView
                    .setOnClickListener(ActionClickListener(3, this, game))
                val dialogText = promoHolder.bonusText
                // The bonus text serves as a label here. It is hidden for the differences,
                // brain-over and matches rows. For the split-area row it shows cross_promo_title
                // only when ConfigRepository.isDialogEnabledCrossPromo() returns false.
                if ((viewType == ITEM_TYPE_CROSS_PROMO_DIFFERENCES)
                    || (viewType == ITEM_TYPE_CROSS_PROMO_BRAIN_OVER)
                    || (viewType == ITEM_TYPE_CROSS_PROMO_MATCHES)
                ) {
                    dialogText.visibility = View.GONE
                } else if (ConfigRepository.isDialogEnabledCrossPromo()) {
                    dialogText.visibility = View.GONE
                } else {
                    dialogText.visibility = View.VISIBLE
                    dialogText.setText(R.string.cross_promo_title)
                }
            }
        }
    }

    /**
     * Play-button handler for one game. It reads onGameClickListener from the adapter at click
     * time and does nothing if that listener is null. game is non-null because onBindViewHolder,
     * the only place this private class is created, passes a bound GameType.
     */
    private class PlayClickListener(private val adapter: LevelsRecyclerAdapter, game: GameType?) :
        View.OnClickListener {
        private val game: GameType?

        init {
            this.game = game
        }

        override fun onClick(v: View) {
            adapter.onGameClickListener?.onGameClick(game!!)
        }
    }

    /**
     * Each created holder must match the cast that onBindViewHolder applies for the same view
     * type. The else branch serves game, training and cross-promo types with a LevelViewHolder
     * whose layout depends on the redesign flag, so both layouts must contain all six ids
     * LevelViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseHolder {
        Log.d(TAG, "onCreateViewHolder viewType = $viewType")
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: BaseRecyclerAdapter.BaseHolder
        when (viewType) {
            ITEM_TYPE_PERSON -> {
                viewHolder = PersonHolder(inflater.inflate(R.layout.item_level_person, parent, false))
            }

            ITEM_TYPE_MULTIPLEXER -> {
                val view = inflater.inflate(R.layout.item_level_multiplex, parent, false)
                viewHolder = MultiplayerHolder(view)
                val imageView = view.findViewById<ImageView>(R.id.players)
            }

            // Static rows without bound data
            3 -> {
                // View types 3 and 4 have no branch in onBindViewHolder, so these rows show their
                // layout unchanged.
                viewHolder = EmptyHolder(inflater.inflate(2131558597, parent, false))
            }

            4 -> {
                viewHolder = EmptyHolder(inflater.inflate(2131558595, parent, false))
            }

            ITEM_TYPE_EVENT -> viewHolder = EventHolder(inflater.inflate(R.layout.item_level_event, parent, false))
            ITEM_TYPE_EVENT_COMPLETED -> viewHolder =
                EventCompletedHolder(inflater.inflate(R.layout.item_level_event_completed, parent, false))

            ITEM_TYPE_EVENT_NEXT -> viewHolder =
                EventNextHolder(inflater.inflate(R.layout.item_level_event_next, parent, false))

            else -> viewHolder = LevelViewHolder(
                inflater.inflate(
                    if (isGameCardsRedesignEnabled) R.layout.item_level_redesign_v1 else R.layout.item_level,
                    parent,
                    false
                )
            )
        }
        return viewHolder
    }

    override fun getItemCount(): Int = items.size

    /**
     * Class-typed items map to fixed view types. An Int item is its own view type, so rows such as
     * the person, multiplayer or training rows are added by putting their constant into items. An
     * Int must avoid the values whose bind branch casts the item to a class (0, 9, 10, 11). Any
     * other item class throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is GameType -> ITEM_TYPE_GAME
            is EventBannerViewItem -> ITEM_TYPE_EVENT
            is EventCompletedBannerViewItem -> ITEM_TYPE_EVENT_COMPLETED
            is EventNextBannerViewItem -> ITEM_TYPE_EVENT_NEXT
            is Int -> item.toInt()
            else -> throw IllegalArgumentException("wrong object type position - $position")
        }
    }

    /**
     * Shared click handler for all game rows. It reads the GameType tag set in onBindViewHolder
     * and forwards it, ignoring the click when no game listener is set.
     */
    private val gameItemClickListener = View.OnClickListener { v ->
        onGameClickListener?.run {
            val gameType = v.getTag(R.id.tag_data) as GameType
            onGameClick(gameType)
        }
    }


    class MultiplayerHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view)

    /**
     * Each holder looks up its views once at creation. The !! makes a layout that lacks any of
     * these ids fail at once with a NullPointerException rather than at bind time.
     */
    class PersonHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view) {
        val nameText: TextView
        val statsText: TextView
        val scoreText: TextView
        val winsText: TextView
        val avatarView: ImageView

        init {
            nameText = view.findViewById<TextView>(R.id.text_name)!!
            statsText = view.findViewById<TextView>(R.id.text_stats)!!
            scoreText = view.findViewById<TextView>(R.id.text_score)!!
            winsText = view.findViewById<TextView>(R.id.text_wins)!!
            avatarView = view.findViewById<ImageView>(R.id.view_avatar)!!
        }
    }

    /**
     * Holder for rows that need no view references, created for view types 3 and 4.
     */
    class EmptyHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view)

    class EventHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view) {
        val titleText: TextView
        val iconView: ImageView
        val actionButton: Button

        init {
            titleText = view.findViewById<TextView>(R.id.title_text_view)!!
            iconView = view.findViewById<ImageView>(R.id.image_view_icon)!!
            actionButton = view.findViewById<Button>(R.id.btnAction)!!
        }
    }

    class EventCompletedHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view) {
        val titleText: TextView
        val iconView: ImageView

        init {
            titleText = view.findViewById<TextView>(R.id.title_text_view)!!
            iconView = view.findViewById<ImageView>(R.id.image_view_icon)!!
        }
    }

    class EventNextHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view) {
        val titleText: TextView
        val countDownView: CountDownView
        val iconView: ImageView
        val closeButton: ImageView

        init {
            titleText = view.findViewById<TextView>(R.id.title_text_view)!!
            countDownView = view.findViewById<CountDownView>(R.id.countDown)!!
            // Configured once per view; onBindViewHolder only changes the target timestamp.
            countDownView.setShortFormatForMoreThan24Hours(true)
            iconView = view.findViewById<ImageView>(R.id.image_view_icon)!!
            closeButton = view.findViewById<ImageView>(R.id.btnClose)!!
        }
    }

    /**
     * Shared by game, training and cross-promo rows. onBindViewHolder sets the visibility of the
     * optional views for each of these types because a holder can move between them.
     */
    open class LevelViewHolder(view: View) : BaseRecyclerAdapter.BaseHolder(view) {
        val bonusText: TextView
        val lockView: View
        val playButton: View
        val titleText: TextView
        val badgeView: View
        val iconView: ImageView

        init {
            bonusText = view.findViewById<TextView>(R.id.bonus)!!
            titleText = view.findViewById<TextView>(R.id.text_title)!!
            iconView = view.findViewById<ImageView>(R.id.view_icon)!!
            lockView = view.findViewById<View>(R.id.view_lock)!!
            playButton = view.findViewById<View>(R.id.play_button)!!
            badgeView = view.findViewById<View>(R.id.badge_view)!!
        }
    }

    /**
     * View type numbers returned by getItemViewType. Int items in the list stand for these same
     * values, and 3 and 4 appear as literals in onCreateViewHolder.
     */
    companion object {
        private const val TAG = "LevelsRecyclerAdapter"
        const val ITEM_TYPE_GAME: Int = 0
        const val ITEM_TYPE_PERSON: Int = 1
        const val ITEM_TYPE_MULTIPLEXER: Int = 2
        const val ITEM_TYPE_CROSS_PROMO_SPLIT_AREA: Int = 5
        const val ITEM_TYPE_CROSS_PROMO_BRAIN_OVER: Int = 6
        const val ITEM_TYPE_CROSS_PROMO_DIFFERENCES: Int = 7
        const val ITEM_TYPE_CROSS_PROMO_MATCHES: Int = 8
        const val ITEM_TYPE_EVENT: Int = 9
        const val ITEM_TYPE_EVENT_COMPLETED: Int = 10
        const val ITEM_TYPE_EVENT_NEXT: Int = 11
        const val ITEM_TYPE_TRAINING_SIMPLE: Int = 12
        const val ITEM_TYPE_TRAINING_FULL: Int = 13
    }
}

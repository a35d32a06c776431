/*
 * Binds each Game2048Item to a level row and routes row clicks to the activity. Rows use the
 * shared LevelsRecyclerAdapter.LevelViewHolder with one of two layouts, chosen by getItemViewType
 * according to whether the mode is a time mode. Binding reads high scores and booster counts live
 * from GameMode and AppHelper, so notifyDataSetChanged refreshes them. Levels2048Activity sets
 * clickListener. Each row stores its item as a view tag, so the single itemClickListener can log
 * an analytics event and then open either the subscription screen or the game.
 */
package de.dralelia.brainstorm.gamenumbers.levels

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.gamenumbers.settings.GameMode
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.levels.LevelsRecyclerAdapter
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity

class Levels2048RecyclerAdapter : BaseRecyclerAdapter<Game2048Item>() {

    var clickListener: OnGame2048ClickListener? = null
    /**
     * This is read once when the adapter is constructed, so a later config change only affects a
     * new adapter.
     */
    private val useNewStyle: Boolean = ConfigRepository.isItemScoresV2()

    override fun onBindViewHolder(h: BaseRecyclerAdapter.BaseHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates LevelViewHolder.
        val holder = h as LevelsRecyclerAdapter.LevelViewHolder
        val item = items[holder.adapterPosition] as Game2048Item

        // The lock shows exactly when isAvailable() is true, the same case in which a click opens
        // the subscription screen instead of the game.
        holder.lockView?.visibility = if (item.isAvailable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.iconView?.apply {
            // levelIndex doubles as a drawable resource id. The repository passes -1 for grid
            // modes, which hides the icon, and a timer drawable for time mode.
            item.levelIndex.takeIf { it > 0 }
                ?.let {
                    setImageResource(it)
                    visibility = View.VISIBLE
                }
                ?: run {
                    visibility = View.GONE
                }
        }

        val scoreCount = GameMode.getHighScore(item.gameMode)

        holder.bonusText.apply {
            // A high score of -1 hides the score line entirely.
            if (scoreCount == -1L) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                isAllCaps = !useNewStyle
                text = String.format(
                    holder.itemView.context.getString(R.string.level_highest_score),
                    scoreCount.toString()
                )
            }
        }

        holder.titleText.text = item.title

        // One listener per bind is shared by the bonus text and the badge, whichever one is the
        // booster entry point in the current style.
        val clickListener = Game2048ItemClickListener(this, item)
        val boostersCount = AppHelper.getBoostersCount(item.gameMode)
        if (useNewStyle) {
            holder.bonusText.apply {
                // A start drawable of 0 clears the booster icon for rows without boosters.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (boostersCount > 0) R.drawable.icon_booster else 0,
                    0,
                    0,
                    0
                )
                if (boostersCount > 0) {
                    // Resolving selectableItemBackground from the theme gives the tappable bonus
                    // text the standard touch feedback.
                    val value = TypedValue()
                    context.theme
                        .resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                    setBackgroundResource(value.resourceId)
                    setOnClickListener(clickListener)
                    isClickable = true
                } else {
                    // Holders are recycled, so background, listener and clickability are reset
                    // explicitly. Without this, a row without boosters would keep them from a
                    // previous item.
                    background = null
                    setOnClickListener(null)
                    isClickable = false
                }
            }
            holder.badgeView.visibility = View.GONE
        } else {
            holder.bonusText.apply {
                // The old style clears anything the new style may have set on this recycled view
                // and shows boosters through the badge instead.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                background = null
                setOnClickListener(null)
                isClickable = false
            }
            holder.badgeView.apply {
                visibility = if (boostersCount > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // This listener is set in both styles, but in the new style the badge is GONE and cannot
        // be clicked.
        holder.badgeView.setOnClickListener(clickListener)

        holder.itemView.apply {
            // The tag lets the shared itemClickListener recover which item this row shows.
            setTag(R.id.id_item_view_tags, item)
            setOnClickListener(itemClickListener)
        }
        holder.playButton.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // View type 1 selects the item_gameplay layout in onCreateViewHolder, and 0 selects
        // item_game_2048.
        return if ((items[position] as Game2048Item).gameMode.isTimeMode()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseHolder {
        val layoutId = if (viewType == 1) R.layout.item_gameplay else R.layout.item_game_2048
        val newView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return LevelsRecyclerAdapter.LevelViewHolder(newView)
    }

    /**
     * Clicks do nothing until the activity assigns clickListener.
     */
    private val itemClickListener = View.OnClickListener { view ->
        clickListener?.let { listener ->
            val item = view.getTag(R.id.id_item_view_tags) as Game2048Item

            // The analytics event is sent before the branch, so it is logged for both locked and
            // playable levels.
            MonitoringEvent.ClickLevels2048SelectGame(
                Event.SELECT_GAME, mapOf(MonitoringScreen.GAME to item.title)
            ).serialize()
                .also {
                    AnalyticsManager.analytics?.track(it)
                }

            when {
                item.isAvailable() -> listener.activity.startActivity(SubscriptionTwoActivity.createIntent(listener.activity))
                else -> listener.activity.startGame(item.gameMode)
            }
        }
    }
}

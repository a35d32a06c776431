/*
 * Lists Schulte table sizes as level rows. For each SchulteTableSize it sets the lock view, the
 * time stored in preferences under its prefsKey, a bonus indicator and the name. Row taps reach
 * onTableSizeClickListener through the size stored in the view tag, while badge or bonus-text taps
 * go to a SchulteTableSizeClickListener. A config flag read once per adapter chooses between
 * showing the bonus as an info icon on the time text or as a separate badge.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.ui.levels.LevelsRecyclerAdapter

open class SchulteTablesLevelsAdapter : BaseRecyclerAdapter<BaseRecyclerAdapter.BaseHolder>() {

    /**
     * Read once at construction; a later config change only affects new adapters.
     */
    private val useCompactLayout: Boolean = ConfigRepository.isItemScoresV2()

    var onTableSizeClickListener: OnTableSizeClickListener? = null
    /**
     * One listener is shared by all rows; it reads the bound SchulteTableSize from the R.id.item
     * tag set in onBindViewHolder.
     */
    private val itemClickListener: View.OnClickListener = View.OnClickListener {
        onTableSizeClickListener?.onTableSizeClicked(it.getTag(R.id.item) as SchulteTableSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_table_size, parent, false)
        return SchulteItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        holder as SchulteItemViewHolder

        with(items[holder.adapterPosition] as SchulteTableSize) {
            if (isAvailable) {
                holder.lockView?.visibility = View.VISIBLE
            } else {
                holder.lockView?.visibility = View.GONE
            }

            val prefsKey = prefsKey
            val time = PrefsHelper.getLong(prefsKey)

            // A negative stored time hides the text; 0 or more shows it formatted through
            // format_time.
            holder.bonusText.takeIf { time < 0 }?.visibility = View.GONE
            holder.bonusText.takeIf { time >= 0 }?.apply {
                visibility = View.VISIBLE
                isAllCaps = !useCompactLayout
                val formattedTime = AppHelper.formatTime(time)
                text = String.format(
                    holder.itemView.context.getString(R.string.format_time),
                    formattedTime
                )
            }

            // The same instance serves the badge and, in the compact layout, the bonus text.
            val onBadgeClickListener = SchulteTableSizeClickListener(this@SchulteTablesLevelsAdapter, this)

            val bonusMsec = AppHelper.getBonusMsec(this)

            // Compact layout: the badge is hidden and the time text gets the info icon, ripple
            // background and click handling only when bonusMsec > 0; otherwise these are cleared
            // because a recycled holder may still carry them.
            if (useCompactLayout) {
                holder.badgeView.visibility = View.GONE
                holder.bonusText.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (bonusMsec > 0) R.drawable.ic_info_black_16dp else 0,
                        0,
                        0,
                        0
                    )
                    if (bonusMsec > 0) {
                        val outValue = TypedValue()
                        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                        setBackgroundResource(outValue.resourceId)
                        isClickable = true
                        setOnClickListener(onBadgeClickListener)
                    } else {
                        background = null
                        setOnClickListener(null)
                        isClickable = false
                    }
                }
            } else {
                // Clears everything the compact branch can set, then shows the badge only for a
                // positive bonus.
                holder.bonusText.apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    background = null
                    setOnClickListener(null)
                    isClickable = false
                }
                holder.badgeView.visibility = if (bonusMsec > 0) View.VISIBLE else View.GONE
            }

            // Attached in both layouts, even while the badge is hidden.
            holder.badgeView.setOnClickListener(onBadgeClickListener)

            holder.titleText.text = this.getName()

            holder.itemView.apply {
                // this@with is the SchulteTableSize, which itemClickListener reads back on tap.
                setTag(R.id.item, this@with)
                setOnClickListener(itemClickListener)
            }

            // Hidden on every row of this list.
            holder.playButton.visibility = View.GONE
        }

    }

    override fun getItemCount(): Int = items.size

    class SchulteItemViewHolder(view: View) : LevelsRecyclerAdapter.LevelViewHolder(view)

}

/*
 * Sets up a screen for practising the multiplication table, with a two-button size choice, a grid
 * of times tables and a start button. onViewCreated binds the views and makes this fragment the
 * click listener for all three buttons. onClick keeps exactly one size button activated, and on
 * start it reads that activation state to build a Complication of size 10 or 20. It then tracks a
 * start event carrying the same size and launches GameActivity. The nested adapter renders each
 * grid cell as HTML text for one multiplier.
 */
package de.dralelia.brainstorm.ui.multiplicationtable

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.DraleLiaFragment
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import de.dralelia.brainstorm.util.ThemeUtil
import de.dralelia.brainstorm.widget.VerticalSpaceItemDecoration
import java.util.Locale

class MultiplicationTrainFragment : DraleLiaFragment(), View.OnClickListener {

    /**
     * The activated flag on the two size buttons is the only record of the chosen size; onClick
     * keeps exactly one of them on.
     */
    lateinit var size10Button: TextView
    lateinit var size20Button: TextView
    lateinit var adapter: MultiplicationTableRecyclerAdapter
    /**
     * Assigned only when the start button is clicked, so reading it before then throws.
     */
    lateinit var complication: Complication

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_multiplication_thirds, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //sizes buttons
        size10Button = view.findViewById(R.id.size10Button)
        size20Button = view.findViewById(R.id.size20Button)
        // 10 is the default size until the user taps the other button.
        size10Button.isActivated = true
        size20Button.isActivated = false
        size10Button.setOnClickListener(this)
        size20Button.setOnClickListener(this)

        //rows recyclerView
        adapter = MultiplicationTableRecyclerAdapter()
        adapter.itemCount = 10
        // The second assignment replaces the first, so the grid shows 20 rows whichever size
        // button is active.
        adapter.itemCount = 20
        // itemCount is a plain field with no change notification, so the adapter must be told
        // explicitly that its data changed.
        adapter.notifyDataSetChanged()
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
        val recyclerViewLayoutManager = GridLayoutManager(
            context,
            if (requireContext().resources.getBoolean(com.aldatra.remoteconfig.R.bool.is_tablet)) 4 else 2
        )
        recyclerView.layoutManager = recyclerViewLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        val padding = resources.getDimensionPixelOffset(R.dimen.spacing_content_default)
        recyclerView.addItemDecoration(VerticalSpaceItemDecoration(padding))
        recyclerView.adapter = adapter

        //start button
        val startButton = view.findViewById<View>(R.id.startButton)
        startButton.background = ThemeUtil.applyTintColorListAttr(
            requireContext(), R.drawable.ic_btn, R.attr.colorPrimary
        )
        startButton.setOnClickListener(this)
    }

    /**
     * Every button shares this listener, so the view id selects the action.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.size10Button -> {
                size10Button.isActivated = true
                size20Button.isActivated = false
            }

            R.id.size20Button -> {
                size10Button.isActivated = false
                size20Button.isActivated = true
            }

            R.id.startButton -> {
                val gameType = GameType.MULTIPLICATION_TABLE
                val questionTime = gameType.questionTime
                // The size comes only from the activation flag, so an active 20 button gives 20
                // and any other state gives 10.
                val size = if (size20Button.isActivated) 20 else 10
                complication = Complication(questionTime, size).also {
                    it.complicationType = Complication.ComplicationType.MULTIPLICATION_TABLE_TRAINING
                }
                // Report the start together with the chosen table size
                val selectedSize = (if (size20Button.isActivated) 20 else 10).toString()
                val event = Event.START.apply {
                    setScreen(Screen.MULTIPLY_TABLE_PREVIEW)
                    setType("btn")
                }
                val params = mapOf("selected_size" to selectedSize)
                val analyticsEvent: AnalyticsEvent =
                    MonitoringEvent.ClickStartMultiplicationTableGame(event, params).serialize()
                // When analytics is null nothing is tracked, but the game still starts.
                AnalyticsManager.analytics?.track(analyticsEvent)
                GameActivity.start(context, gameType, complication)
            }
        }
    }

    class BaseViewHolder(baseView: View) : RecyclerView.ViewHolder(baseView) {
        val textView: TextView = baseView.findViewById(R.id.rowTextView)
    }

    class MultiplicationTableRecyclerAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField
        var itemCount = 0

        override fun getItemCount() = itemCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_multiplication_table_main, parent, false)
        )

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val baseViewHolder = holder as BaseViewHolder
            // Positions start at 0, so position 2 shows the ×3 table.
            val multiplyBy = position + 1
            val boldText = "×$multiplyBy<p>"
            val builder = StringBuilder().append(boldText)
            // Each cell lists ten products, for example "3 × 1 = 3" through "3 × 10 = 30" for
            // position 2, with &nbsp widening the gaps.
            for (i in 1..10) builder.append(
                String.format(
                    Locale.ENGLISH,
                    "%1\$d &nbsp × &nbsp  %2\$d &nbsp  =  %3\$d<br>",
                    multiplyBy, i, multiplyBy * i
                )
            )
            // The styled text keeps the bold header; trimming removes leading and
            // trailing whitespace and control characters left by the HTML line breaks.
            baseViewHolder.textView.text = Html.fromHtml(
                builder.toString().replace(boldText, "<b>$boldText</b>")
            ).trim { it <= ' ' }
        }
    }
}

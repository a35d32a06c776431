/*
 * Lets the user set up a training game and start it. onCreate loads four stored integers through
 * PrefsHelper and the operator flags from TrainingGameSettings into one Complication, then binds
 * the views to it. Operator and mode taps change that Complication and call updateLimit. Edits to
 * the min and max fields update minValue and maxValue. Each of these paths ends in validateInputs,
 * which colours the fields and enables or disables the start button. The start button copies the
 * field values into the Complication and launches GameActivity, and onPause writes the
 * Complication back under the same preference keys that onCreate reads.
 */
package de.dralelia.brainstorm.ui.training

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Event
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.helpers.PrefsHelper
import de.dralelia.brainstorm.models.game.Complication
import de.dralelia.brainstorm.models.game.GameType
import de.dralelia.brainstorm.models.game.training.TrainingGameSettings
import de.dralelia.brainstorm.ui.gameplay.GameActivity
import de.dralelia.brainstorm.util.ThemeUtil
import java.util.Locale
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

class TrainingDetailsActivity : FullScreenActivity() {

    companion object {
        /**
         * Zero marks an empty or unparsable field, and validateInputs rejects it for both min and
         * max.
         */
        private const val DEFAULT_VALUE: Int = 0
    }

    /**
     * Set only by validateInputs; the start listener does nothing while this is false.
     */
    private var inputsValid: Boolean = false
    /**
     * Mirrors the parsed text of minEdit, kept current by its TextWatcher, so validation never has
     * to re-read the field.
     */
    private var minValue: Int = DEFAULT_VALUE
    private var maxValue: Int = DEFAULT_VALUE
    /**
     * Upper bound for both fields, recomputed by updateLimit from the selected operators; it stays
     * 0 until updateLimit first runs.
     */
    private var limit: Int = DEFAULT_VALUE
    private lateinit var complication: Complication
    private lateinit var secondsText: TextView
    private lateinit var limitText: TextView
    private lateinit var minEdit: EditText
    private lateinit var maxEdit: EditText
    private lateinit var multiplicationButton: View
    private lateinit var plusButton: View
    private lateinit var minusButton: View
    private lateinit var divisionButton: View
    private lateinit var startButton: View
    private lateinit var testModeView: View
    private lateinit var trueFalseModeView: View
    private lateinit var inputModeView: View
    /**
     * Holds the TrainingGameSettings object itself, so flags read in onCreate and written in
     * onPause go through the same shared settings.
     */
    private val settings = TrainingGameSettings

    /**
     * One listener serves the four operator buttons and the three mode views. The when branch
     * picks the action from the view id, and updateLimit runs after every click that passes the
     * guard.
     */
    private val complicationClickListener = View.OnClickListener { v ->
        val ql = complication.operatorList
        // At least one operator must stay selected
        if (ql.size == 1 && v.isActivated) {
            // Example: with operatorList {PLUS}, tapping the active plus button returns here.
            // Because the guard does not check the id, a tap on an already active mode view is
            // also ignored while one operator is left.
            return@OnClickListener
        }

        v.apply {
            // Toggling happens before the branch, so setOperatorEnabled receives the new state.
            isActivated = !isActivated
        }
        when (v.id) {
            R.id.multiplication_button -> {
                complication.setOperatorEnabled(Complication.ComplicationType.MULTIPLICATION, v.isActivated)
            }

            R.id.division_button -> {
                complication.setOperatorEnabled(Complication.ComplicationType.DIVISION, v.isActivated)
            }

            R.id.plus_button -> {
                complication.setOperatorEnabled(Complication.ComplicationType.PLUS, v.isActivated)
            }

            R.id.minus_button -> {
                complication.setOperatorEnabled(Complication.ComplicationType.MINUS, v.isActivated)
            }

            R.id.test_mode -> {
                complication.hintCount = 0

                // For mode views the toggle above is overwritten here, because all three are
                // re-derived from hintCount. Tapping the active test mode toggles it off and then
                // sets it back on.
                updateGameModeViews()
            }

            R.id.true_or_false_mode -> {
                complication.hintCount = 1

                updateGameModeViews()
            }

            R.id.input_mode -> {
                complication.hintCount = 3

                updateGameModeViews()
            }
        }

        updateLimit()
    }

    override val appName: String get() = getString(R.string.training)

    override val isHomeUpEnabled: Boolean get() = true

    /**
     * Starts a game only when inputsValid is true. If any of the three texts fails to parse, the
     * catch ends the click with no action.
     */
    private val startClickListener = View.OnClickListener { v ->
        if (R.id.start_button == v.id) {
            val s = secondsText.text.toString().trim()
            val max = maxEdit.text.toString().trim()
            val min = minEdit.text.toString().trim()

            try {
                var seconds = Integer.parseInt(s)
                var maxValue = Integer.parseInt(max)
                // Values of zero or less become 1. For example, a min field of -5 passes
                // validateInputs, since it is neither 0 nor above max, and is stored as 1.
                var min = Integer.parseInt(min).let {
                    if (it <= 0) 1 else it
                }

                if (inputsValid) {

                    // The seconds value goes into level, max into timeLimit and min into
                    // bonusTime, the same fields onCreate filled from preferences.
                    complication.level = seconds
                    complication.timeLimit = maxValue
                    complication.bonusTime = min

                    // The operator guard keeps at least one operator once the user taps, but the
                    // set can start empty if no flag was enabled in settings.
                    if (complication.operatorList.isEmpty()) {
                        Toast.makeText(this, R.string.no_settings, Toast.LENGTH_SHORT).show()
                    } else {
                        trackTrainingStart(complication)

                        GameActivity.start(this, GameType.TRAINING_COMPLEX, complication)
                    }
                }
            } catch (e: NumberFormatException) {
            }

        }
    }

    /**
     * Rules for both fields: max must lie between min and limit and be non-zero, and min must lie
     * between 0 and max and not exceed limit. Example: with limit 1000, max 50 and min 3 pass.
     * With max 5000, max turns the error colour, and min 3 also fails because 3 is not above 5000
     * but max itself is out of range, so the start button is disabled.
     */
    private fun validateInputs() {
        var maxValuesIsValid = true
        var minValuesIsValid = true

        if (maxValue > limit || maxValue < minValue || maxValue == DEFAULT_VALUE) {
            maxValuesIsValid = false
            maxEdit.setTextColor(ThemeUtil.getColor(this, R.attr.colorError))
        } else {
            maxEdit.setTextColor(ThemeUtil.getColor(this, R.attr.textColorPrimary))
        }

        if (minValue > limit || minValue > maxValue || minValue == DEFAULT_VALUE) {
            minValuesIsValid = false
            minEdit.setTextColor(ThemeUtil.getColor(this, R.attr.colorError))
        } else {
            minEdit.setTextColor(ThemeUtil.getColor(this, R.attr.textColorPrimary))
        }

        inputsValid = maxValuesIsValid && minValuesIsValid
        // The button state always follows the last validation, so any path that changes min, max
        // or limit must end here.
        startButton.isEnabled = inputsValid
    }

    override val isBannerEnabled: Boolean get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These four keys are the ones onPause writes, so the settings carry over between visits.
        val complicationSeconds = PrefsHelper.getInt("de.dralelia.brainstorm.complication.seconds", 12)
        val complicationMaxNumber = PrefsHelper.getInt("de.dralelia.brainstorm.complication.max_number", 50)
        val complicationMinNumber = PrefsHelper.getInt("de.dralelia.brainstorm.complication.min_number", 3)
        val complicationType = PrefsHelper.getInt("de.dralelia.brainstorm.complication.game.type_game", 0)
        // Holds only the operators whose flag is enabled in settings; the set can be empty.
        val complicationTypes = mutableSetOf<Complication.ComplicationType>().apply {
            if (settings.isComplicationEnabled(Complication.ComplicationType.PLUS)) {
                add(Complication.ComplicationType.PLUS)
            }

            if (settings.isComplicationEnabled(Complication.ComplicationType.MINUS)) {
                add(Complication.ComplicationType.MINUS)
            }

            if (settings.isComplicationEnabled(Complication.ComplicationType.DIVISION)) {
                add(Complication.ComplicationType.DIVISION)
            }

            if (settings.isComplicationEnabled(Complication.ComplicationType.MULTIPLICATION)) {
                add(Complication.ComplicationType.MULTIPLICATION)
            }

        }

        // The stored seconds go into level, the max number into timeLimit, the min number into
        // bonusTime and the game mode into hintCount.
        complication = Complication(
            level = complicationSeconds,
            timeLimit = complicationMaxNumber,
            bonusTime = complicationMinNumber,
            penalty = 0,
            hintCount = complicationType,
            operatorList = complicationTypes
        )

        // The !! makes a view missing from the layout fail here with an exception instead of on
        // first use.
        multiplicationButton = findViewById<View>(R.id.multiplication_button)!!
        plusButton = findViewById<View>(R.id.plus_button)!!
        minusButton = findViewById<View>(R.id.minus_button)!!
        divisionButton = findViewById<View>(R.id.division_button)!!

        testModeView = findViewById<View>(R.id.test_mode)!!
        trueFalseModeView = findViewById<View>(R.id.true_or_false_mode)!!
        inputModeView = findViewById<View>(R.id.input_mode)!!

        limitText = findViewById<TextView>(R.id.limit_text)!!

        multiplicationButton.setOnClickListener(complicationClickListener)
        plusButton.setOnClickListener(complicationClickListener)
        minusButton.setOnClickListener(complicationClickListener)
        divisionButton.setOnClickListener(complicationClickListener)

        testModeView.setOnClickListener(complicationClickListener)
        trueFalseModeView.setOnClickListener(complicationClickListener)
        inputModeView.setOnClickListener(complicationClickListener)

        // Reads the same flags as the set built above, so the button highlights match operatorList
        // at start.
        multiplicationButton.isActivated = settings.isComplicationEnabled(Complication.ComplicationType.MULTIPLICATION)
        plusButton.isActivated = settings.isComplicationEnabled(Complication.ComplicationType.PLUS)
        minusButton.isActivated = settings.isComplicationEnabled(Complication.ComplicationType.MINUS)
        divisionButton.isActivated = settings.isComplicationEnabled(Complication.ComplicationType.DIVISION)

        minEdit = findViewById<EditText>(R.id.min_edit)!!
        maxEdit = findViewById<EditText>(R.id.max_edit)!!

        val secondsBar = findViewById<SeekBar>(R.id.seconds_bar)!!
        // Evaluates to 299, so progress 0..299 maps to 1..300 seconds through the progress + 1
        // rule.
        secondsBar.max = Math.abs(0 - 299)
        // Progress is level - 1, because the change listener stores progress + 1.
        // If the listener has already been attached, setting progress also fires it.
        secondsBar.progress = complication.level - 1
        secondsText = findViewById<TextView>(R.id.seconds_text)!!
        secondsText.text = complication.level.toString()

        // Seeded directly because the setText calls below run before the TextWatchers are attached
        // and do not update these fields.
        minValue = complication.bonusTime

        maxValue = complication.timeLimit

        maxEdit.setText(maxValue.toString())

        minEdit.setText(complication.bonusTime.toString())

        // Attached after the initial progress is set, so only later changes write level back into
        // the Complication.
        secondsBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val seconds = progress + 1
                complication.level = seconds
                secondsText.text = seconds.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        maxEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Writes maxValue and then validates, so the start button reacts on every keystroke.
            override fun afterTextChanged(s: Editable?) {
                var value = s.toString().trim()
                try {
                    // Text that does not parse, such as a number too large for an Int, is treated
                    // like blank text. Validation still runs afterwards.
                    maxValue = if (!TextUtils.isEmpty(value)) Integer.parseInt(value) else DEFAULT_VALUE
                } catch (e: NumberFormatException) {
                    maxValue = DEFAULT_VALUE
                }

                validateInputs()
            }
        })

        minEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                var value = s.toString().trim()
                try {
                    // Same rule as the max field: blank text becomes DEFAULT_VALUE, which
                    // validation rejects, and text that does not parse is treated the same way.
                    minValue = if (!TextUtils.isEmpty(value)) Integer.parseInt(value) else DEFAULT_VALUE
                } catch (e: NumberFormatException) {
                    minValue = DEFAULT_VALUE
                }

                validateInputs()
            }
        })

        // Found last; validateInputs writes to startButton, so it must not run before this point.
        startButton = findViewById<View>(R.id.start_button)!!
        startButton.background = ThemeUtil.applyTintColorAttr(this, R.drawable.rounded_gradient_rect, R.attr.colorPrimary)
        startButton.setOnClickListener(startClickListener)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_training, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shows a three-step tutorial over the seconds text, the multiplication button and the max
        // field.
        if (item.itemId == R.id.tutorial) {
            val config = ShowcaseConfig()
            config.delay = 900
            config.shapePadding = 60
            // Clearing the single-use marks for the sequence id and each item id lets the tutorial
            // show again each time the menu item is chosen.
            MaterialShowcaseView.resetSingleUse(this, "sa")
            MaterialShowcaseView.resetSingleUse(this, "1111")
            MaterialShowcaseView.resetSingleUse(this, "2222")
            MaterialShowcaseView.resetSingleUse(this, "3333")

            val sequence = MaterialShowcaseSequence(this, "sa")
            sequence.setConfig(config)

            // Items show in the order they are added, not in the order of their single-use ids.
            sequence.addSequenceItem(
                MaterialShowcaseView.Builder(this)
                    .setTarget(secondsText)
                    .setDismissText(getString(R.string.OK))
                    .setShapePadding(40)
                    .setContentText(getString(R.string.sequences_count_hint))
                    .singleUse("1111")
                    .setDismissOnTouch(true)
                    .build()
            )

            sequence.addSequenceItem(
                MaterialShowcaseView.Builder(this)
                    .setTarget(multiplicationButton)
                    .setDismissText(getString(R.string.OK))
                    .setShapePadding(40)
                    .setTargetTouchable(true)
                    .setContentText(getString(R.string.operations_hint))
                    .singleUse("3333")
                    .setDismissOnTouch(true)
                    .build()
            )

            sequence.addSequenceItem(
                MaterialShowcaseView.Builder(this)
                    .setTarget(maxEdit)
                    .setDismissText(getString(R.string.OK))
                    .setShapePadding(0)
                    .setContentText(getString(R.string.level_limit_hint))
                    .singleUse("2222")
                    .setDismissOnTouch(true)
                    .build()
            )
            sequence.start()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, including before GameActivity opens, so the stored values match
        // what the user last set even if the game is never started.
        complication.let {
            settings.apply {
                PrefsHelper.putInt(it.level, "de.dralelia.brainstorm.complication.seconds")
                PrefsHelper.putInt(it.timeLimit, "de.dralelia.brainstorm.complication.max_number")
                PrefsHelper.putInt(it.bonusTime, "de.dralelia.brainstorm.complication.min_number")
                PrefsHelper.putInt(it.hintCount, "de.dralelia.brainstorm.complication.game.type_game")

                // The loop below then writes a flag for each of the four operators, matching
                // whether operatorList holds that operator.
                setComplicationEnabled(it.complicationType, true)

                listOf(
                    Complication.ComplicationType.MULTIPLICATION,
                    Complication.ComplicationType.DIVISION,
                    Complication.ComplicationType.PLUS,
                    Complication.ComplicationType.MINUS
                ).forEach { type ->
                    setComplicationEnabled(type, it.operatorList.contains(type))
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume limit is still 0, so this call marks both fields invalid. The call
        // inside updateLimit, using the real limit, is the one that settles the field colours and
        // the button state.
        validateInputs()
        updateLimit()
        updateGameModeViews()
    }

    /**
     * Maps hintCount to a label: 0 to Test, 1 to True False, 3 to Input, and anything else to Not
     * sure. It sends that label as game_mode; nothing is sent when complication is null or
     * AnalyticsManager.analytics is null.
     */
    private fun trackTrainingStart(complication: Complication?) {
        if (complication != null) {
            val type = when (complication.hintCount) {
                0 -> "Test"
                1 -> "True False"
                3 -> "Input"
                else -> "Not sure"
            }
            val event = Event.START.apply {
                setScreen(Screen.TRAINING)
                setType("btn")
            }
            val properties = mapOf("game_mode" to type)
            AnalyticsManager.analytics?.track(MonitoringEvent.ClickTrainingStart(event, properties).serialize())
        }
    }

    /**
     * Exactly one mode view is active when hintCount is 0, 1 or 3. Any other value leaves all
     * three inactive.
     */
    private fun updateGameModeViews() {
        val hintsCount = complication.hintCount
        inputModeView.isActivated = hintsCount == 3
        trueFalseModeView.isActivated = hintsCount == 1
        testModeView.isActivated = hintsCount == 0
    }

    override val startEvent: AnalyticsEvent get() = MonitoringScreen.TrainingScreen.serialize()

    override val childLayoutId: Int get() = R.layout.content_surface

    /**
     * Multiplication or division lowers the cap to 1000; otherwise it is 10000. Example: max 5000
     * is valid with only plus selected, but selecting multiplication lowers the limit to 1000,
     * turns max the error colour and disables start.
     */
    private fun updateLimit() {

        limit = if (complication.operatorList.contains(Complication.ComplicationType.DIVISION) ||
            complication.operatorList.contains(Complication.ComplicationType.MULTIPLICATION)
        ) {
            1000
        } else {
            10000
        }

        // Locale.ENGLISH keeps the formatted text independent of the device locale.
        limitText.text = (String.format(
            Locale.ENGLISH,
            getString(R.string.numeric_limit),
            limit.toString()
        ))

        // Revalidates because a new limit can make the current min and max valid or invalid
        // without any edit to the fields.
        validateInputs()
    }
}

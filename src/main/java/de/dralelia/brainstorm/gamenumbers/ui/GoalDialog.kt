/*
 * Shows a goal dialog with two score tiles: the value passed in the arguments and its double. Each
 * tile is painted with its own color and gets light or dark text depending on how light that color
 * is. The values are read lazily from the fragment arguments, so the first read happens in
 * onViewCreated, and both buttons end in dismiss.
 */
package de.dralelia.brainstorm.gamenumbers.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.utils.ColorUtils
import com.aldatra.utils.bindings.bindBackgroundColor
import com.aldatra.remoteconfig.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogGoalBinding
import de.dralelia.brainstorm.util.ThemeUtil

class GoalDialog : BaseDialog() {

    override val screenViewEvent: AnalyticsEvent get() = MonitoringScreen.GamePlay2048Goal.serialize()

    private val viewBinding by viewBinding(DialogGoalBinding::bind)
    /**
     * Each argument falls back to 0 when the bundle or key is missing, so the tiles then show "0"
     * and "0", and a 0 color picks the default background below.
     */
    private val baseValue by lazy { arguments?.getInt("tile_extra") ?: 0 }
    private val firstColor by lazy { arguments?.getInt("tile_color_extra") ?: 0 }
    private val secondColor by lazy { arguments?.getInt("next_tile_color_extra") ?: 0 }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_goal, container, false)

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val score = baseValue
        // The second tile always shows twice the first; for example, a base value of 1024 shows
        // 1024 and 2048.
        val nextValue = score * 2
        with(viewBinding) {
            btnRate.background = ThemeUtil.applyTintColorListAttr(requireContext(), R.drawable.bg_close_dialog, R.attr.brainstorm_dialog_close_color)
            btnRate.setOnClickListener {
                dismiss()
            }
            tvFirstScore.let {
                // A color of 0 counts as unset and is replaced by the default background color.
                bindBackgroundColor(it, if (firstColor != 0) (firstColor) else ContextCompat.getColor(requireContext(), R.color.background_default_value))
                // Dark backgrounds get the light text color and light ones the dark text color, so
                // the number stays readable.
                if (!ColorUtils.isLightColor(firstColor)) {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_light_200))
                } else {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_dark_200))
                }
                it.text = score.toString()
            }
            tvSecondScore.let {
                bindBackgroundColor(it, if (secondColor != 0) (secondColor) else ContextCompat.getColor(requireContext(), R.color.background_default_value))
                if (!ColorUtils.isLightColor(secondColor)) {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_light_200))
                } else {
                    it.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_dark_200))
                }
                it.text = nextValue.toString()
            }
            btnClose.setOnClickListener {
                // Cancelling before dismissing lets a cancel listener on the dialog run, which the
                // rate button's plain dismiss does not trigger.
                dialog?.cancel()
                dismiss()
            }
        }
    }

    companion object {}
}

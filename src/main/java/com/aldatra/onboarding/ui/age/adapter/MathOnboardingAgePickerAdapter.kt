/*
 * Inflates age rows for a wheel value picker and styles each row as a TextView, so the selected
 * age shows in the first text colour at the big size while the others use the second colour at the
 * normal size.
 */
package com.aldatra.onboarding.ui.age.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldatra.core.view.wheelpicker.ValuePickerAdapter
import com.aldatra.math.onboarding.R
import com.aldatra.onboarding.model.ui.AgeUiData

internal class MathOnboardingAgePickerAdapter : ValuePickerAdapter<AgeUiData, View>() {

    override fun createView(viewGroup: ViewGroup): View =
        LayoutInflater.from(viewGroup.context).inflate(R.layout.ui_view_age, viewGroup, false)

    override fun bindView(position: Int, view: View) {
        (view as? TextView)?.apply {
            // The position wraps around the item count, so positions past the end of the list
            // cycle back. With 5 items, position 7 binds item 2.
            val item = items[position % items.size]
            val ageData = item.ageData
            val isSelected = item.isSelected

            setText(ageData.titleResId)
            setTextColor(context.getColor(if (isSelected) R.color.colorText1 else R.color.colorText2))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, if (isSelected) resources.getDimension(R.dimen.common_big_size) else resources.getDimension(R.dimen.common_normal_size))
        }
    }
}

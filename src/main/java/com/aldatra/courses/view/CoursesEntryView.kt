/*
 * Compound FrameLayout that inflates its entry layout and sends taps on the button or the card to
 * one callback.
 */
package com.aldatra.courses.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.aldatra.courses.R
import com.aldatra.courses.databinding.ViewCourcesEntryBinding

class CoursesEntryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

  val binding: ViewCourcesEntryBinding

  init {
    // Inflated unattached and then added, so the layout root becomes this frame's child before the
    // binding is created from it.
    val view = LayoutInflater.from(context).inflate(R.layout.view_cources_entry, this, false)
    addView(view)
    binding = ViewCourcesEntryBinding.bind(view)
  }

  fun setOnClickListener(listener: () -> Unit) {
    with(binding) {
      buttonAction.setOnClickListener { listener() }
      cardView.setOnClickListener { listener() }
    }
  }

}

package com.aldatra.utils.extensions

import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Stretches the dialog window to the screen width; the height follows the content.
 */
fun DialogFragment.setDialogWidth() {
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/*
 * Generic view holder typed by the kind of view it holds, with a protected constructor.
 */
package com.aldatra.core.view.wheelpicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemContainerViewHolder<V : View> protected constructor() : RecyclerView.ViewHolder(null!!) {

    companion object {
    }
}

/*
 * Array adapter whose rows all inflate the one layout resource stored in layoutId.
 */
package de.dralelia.brainstorm.abstracts.adapters

import androidx.annotation.LayoutRes

class SimpleBindingAdapter<T> : BaseBindingArrayAdapter<T>() {

    @LayoutRes
    @JvmField
    val layoutId: Int = 2131558601

    @LayoutRes
    override fun getLayoutId(): Int {
        return layoutId
    }
}

/*
 * Adapter backed by its own ArrayList; each row's binding receives the item at its position as
 * variable id 2.
 */
package de.dralelia.brainstorm.abstracts.adapters

@Deprecated("Need use BaseAdapter v2")
abstract class BaseBindingArrayAdapter<T> : BaseBindingAdapter() {

    @JvmField
    val items = arrayListOf<T>()

    override fun bindItem(holder: BindableViewHolder<*>, position: Int) {
        items[position].let { item ->
            // variable id of the item
            holder.binding.setVariable(2, item)
        }
    }

    /**
     * Replaces every item and redraws every row.
     */
    fun setItems(items: Collection<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    final override fun getItemCount() = items.size
}

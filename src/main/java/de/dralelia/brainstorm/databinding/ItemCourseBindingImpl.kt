/*
 * Binds a CoursesViewModel.CourseWithProgress to one CoursesEntryView. Setters store the item or
 * the view model, mark a dirty bit and request a rebind. executeBindings later takes and clears
 * the bits under the lock, then pushes title, description, card colour, icon or progress, and
 * status text into the entry's inner binding. Bit 1 marks the view model, bit 2 the item and bit 4
 * a full invalidation, and only bits 2 and 4 rewrite views. Clicks go through clickCallback to
 * onInvoked, which reads both fields at click time, so a new view model takes effect without a
 * rebind.
 */
package de.dralelia.brainstorm.databinding

import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.aldatra.courses.data.util.CoursesCommonResUtils
import com.aldatra.courses.databinding.ViewCourcesEntryBinding
import com.aldatra.courses.model.CourseType
import com.aldatra.courses.view.CoursesEntryView
import com.aldatra.utils.bindings.setRoundedBackground
import com.aldatra.utils.extensions.getDrawableIdByName
import com.aldatra.utils.extensions.getStringByName
import de.dralelia.brainstorm.generated.callback.Function0
import de.dralelia.brainstorm.ui.courses.CoursesViewModel

/**
 * The superclass receives the single mapped view, index 0 of a one-slot array, as
 * coursesEntryView.
 */
class ItemCourseBindingImpl(view: View, component: DataBindingComponent) : ItemCourseBinding(component, view, ViewDataBinding.mapBindings(component, view, 1, null, null)[0] as CoursesEntryView), Function0.Listener {

    /**
     * Starts at -1 (every bit set), but init's invalidateAll replaces it with 4 at once; every
     * read and write of it happens inside synchronized(this).
     */
    var dirtyFlags: Long = -1L
    val clickCallback: Function0

    init {
        coursesEntryView.tag = null
        setRootTag(view)
        // Created before invalidateAll so that the first executeBindings pass (bit 4) can attach
        // it as the click listener.
        clickCallback = Function0(this)
        this.invalidateAll()
    }

    fun setItem(item: CoursesViewModel.CourseWithProgress?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        this.notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun onInvoked() {
        val viewModel = this.viewModel
        val item = this.item
        viewModel?.onCurseEntryClick(item!!)
    }

    override fun executeBindings() {
        val dirty: Long
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during binding
            // sets a fresh bit and schedules another pass instead of being lost.
            dirty = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item = this.item
        // 6 is the item bit (2) plus the invalidate bit (4); setting only the view model (bit 1)
        // leaves this 0 and skips every view update.
        val bits = dirty and 6L
        val progress: Int
        val type: CourseType?
        if (bits != 0L) {
            val config = item?.config
            // A null item gives progress 0 and a null type, and the null type then skips the whole
            // view block below.
            progress = item?.progress ?: 0
            type = config?.courseType
        } else {
            progress = 0
            type = null
        }
        // The listener is attached only on full invalidation, which only init triggers, so it is
        // set once and never replaced.
        if (dirty and 4L != 0L) {
            this.coursesEntryView.setOnClickListener(this.clickCallback)
        }
        if (bits != 0L && type != null) {
            val entryView = this.coursesEntryView
            val courseType = type
            // Casts the entry view's context to Activity to reach the application, which is what
            // the resource helpers take.
            val application = (entryView.context as Activity).application
            val colorRes = CoursesCommonResUtils.getCourseColor(application, courseType)
            val entryBinding: ViewCourcesEntryBinding = entryView.binding
            // When the colour lookup returns null, the card keeps whatever background it had
            // before.
            if (colorRes != null) {
                setRoundedBackground(2131165394, entryBinding.card, colorRes.toInt())
            }
            val application1 = (entryView.context as Activity).application
            entryBinding.tvTitle.setText(CoursesCommonResUtils.getCourseTitle(application1, courseType))
            val application2 = (entryView.context as Activity).application
            val description = application2.getStringByName("course_" + courseType.key + "_description")
            entryBinding.tvDescription.setText(description)
            val progressLayout = entryBinding.progressLayout
            val ivIcon = entryBinding.ivIcon
            // Progress 0 shows the course icon and hides the progress layout; progress 45 instead
            // hides the icon, fills the bar to 45 and shows "45%".
            if (progress == 0) {
                ivIcon.visibility = View.VISIBLE
                progressLayout.visibility = View.INVISIBLE
                val application3 = (entryView.context as Activity).application
                // Looked up by the name "ic_" + key + "_entry_icon"; a null result leaves the
                // previous image in place.
                val iconRes = application3.getDrawableIdByName("ic_" + courseType.key + "_entry_icon")
                if (iconRes != null) {
                    ivIcon.setImageResource(iconRes.toInt())
                }
            } else {
                ivIcon.visibility = View.INVISIBLE
                progressLayout.visibility = View.VISIBLE
                entryBinding.progressBar.setProgress(progress)
                entryBinding.tvProgress.setText("$progress%")
            }
            // Picks one of three fixed strings: one for 0, one for exactly 100, and one for any
            // other value, such as 45.
            val status = if (progress != 0) {
                if (progress != 100) entryView.context.getString(2132017445) else entryView.context.getString(2132017616)
            } else {
                entryView.context.getString(2132017602)
            }
            entryBinding.tvStatus.setText(status)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 1 stores the view model directly, while id 2 goes through setItem; any other id is
        // reported as not set.
        if (1 == variableId) {
            this.viewModel = variable as CoursesViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(1)
            super.requestRebind()
        } else if (2 == variableId) {
            setItem(variable as CoursesViewModel.CourseWithProgress?)
        } else {
            variableSet = false
        }
        return variableSet
    }
}

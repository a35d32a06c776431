/*
 * Binds each CourseWithProgress to a course card in a RecyclerView list. The card's colour,
 * header, description and icon are looked up from the course type. The progress value decides
 * whether an icon or a progress bar is shown and which button label is used. Tapping a card writes
 * its course config into the view model's courseEvents, which is how a selection leaves the list.
 */
package de.dralelia.brainstorm.ui.courses.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.courses.data.util.CoursesCommonResUtils
import com.aldatra.utils.Event
import com.aldatra.utils.bindings.bindCardColor
import com.aldatra.utils.extensions.getDrawableId
import com.aldatra.utils.extensions.getStringByName
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.ItemCourseBinding
import de.dralelia.brainstorm.ui.courses.CoursesViewModel

class CoursesAdapter(private val coursesClickListener: CoursesViewModel) :
    BaseListAdapter<CoursesViewModel.CourseWithProgress>(
        object : DiffUtil.ItemCallback<CoursesViewModel.CourseWithProgress>() {
            /**
             * Both checks compare the whole data class, so a card with the same config but new
             * progress counts as a different item.
             */
            override fun areItemsTheSame(
                oldItem: CoursesViewModel.CourseWithProgress,
                newItem: CoursesViewModel.CourseWithProgress
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: CoursesViewModel.CourseWithProgress,
                newItem: CoursesViewModel.CourseWithProgress
            ): Boolean = oldItem == newItem
        }
    ) {

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    // Example: progress 45 shows the bar at 45 with the text "45%" and the continue label.
    // Progress 0 shows the icon and the start label. Progress 100 shows the bar, "100%" and the
    // replay label.
    override fun bind(holder: BaseListAdapter.BaseViewHolder<CoursesViewModel.CourseWithProgress>, item: CoursesViewModel.CourseWithProgress, position: Int) {
        // This cast holds because getBinding only ever inflates ItemCourseBinding.
        val itemBinding = holder.binding as ItemCourseBinding
        itemBinding.entryView.apply {
            val courseType = item.courseConfig.courseType
            binding.cardView.clipToOutline = true
            // A null colour lookup skips bindCardColor and leaves the card's current background.
            // The context is cast to Activity to reach the application.
            CoursesCommonResUtils.getCourseLevelCardColor((context as Activity).application, courseType)?.toInt()
                ?.let { bindCardColor(R.drawable.bg_course_entry_card, binding.cardView, it) }

            binding.textHeader.text = CoursesCommonResUtils.getCourseHeader((context as Activity).application, courseType)

            // The string is found by a name built from the type's lowercaseName, so each course
            // type needs a matching course_<name>_description string.
            binding.textDescription.text =
                (context as Activity).application.getStringByName("course_${courseType.lowercaseName}_description")

            // Icon/Progress
            val progressInPercent = item.progressInPercent
            val iconView = binding.imageIcon
            val indicatorProgress = binding.progressContainer
            // INVISIBLE rather than GONE keeps space for both views, so switching between the icon
            // and the progress bar does not shift the layout.
            if (progressInPercent == 0) {
                iconView.visibility = View.VISIBLE
                indicatorProgress.visibility = View.INVISIBLE
                (context as Activity).application.getDrawableId("ic_${courseType.lowercaseName}_entry_icon")?.toInt()?.let {
                    iconView.setImageResource(it)
                }
            } else {
                iconView.visibility = View.INVISIBLE
                indicatorProgress.visibility = View.VISIBLE
                binding.progressBar.setProgress(progressInPercent)
                binding.textProgress.text = "${progressInPercent}%"
            }


            // Action button
            binding.buttonAction.text = when (progressInPercent) {
                0 -> context.getString(R.string.button_course_start)
                100 -> context.getString(R.string.button_course_replay)
                else -> context.getString(R.string.button_course_continue)
            }

            // Click listeners run on the main thread, so value can be set directly. The Event
            // wrapper lets the observer consume the selection once.
            setOnClickListener { coursesClickListener.courseEvents.value = Event(item.courseConfig) }
        }
    }
}

/*
 * A click listener that sends a tap on a course level row to the adapter's view model, passing the
 * level model captured when the listener was created. Both selector values make the same
 * onLevelClicked call, so the choice of $r8$classId does not change what a click does.
 */
package app.courses.course;

import android.view.View;

import com.aldatra.courses.model.ui.CourseLevelUiModel;
import com.aldatra.courses.ui.course.adapter.CourseLevelsAdapter;

public final class CourseLevelClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final CourseLevelsAdapter f$0;
    /**
     * The model is fixed at construction. A row bound to a different level needs a new listener,
     * or the earlier level is the one reported.
     */
    public final CourseLevelUiModel f$1;

    public CourseLevelClickListener(CourseLevelsAdapter courseLevelsAdapter, CourseLevelUiModel courseLevelUiModel, int i) {
        this.$r8$classId = i;
        this.f$0 = courseLevelsAdapter;
        this.f$1 = courseLevelUiModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                CourseLevelsAdapter adapter = this.f$0;
                CourseLevelUiModel model = this.f$1;
                adapter.viewModel.onLevelClicked(model);
                return;
            }
            default: {
                CourseLevelsAdapter adapter = this.f$0;
                CourseLevelUiModel model = this.f$1;
                adapter.viewModel.onLevelClicked(model);
                return;
            }
        }
    }
}

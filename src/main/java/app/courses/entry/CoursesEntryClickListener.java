/*
 * A click listener that runs a stored no-argument callback on every click and ignores the view
 * that was clicked. Each $r8$classId value takes the same path.
 */
package app.courses.entry;

import android.view.View;

import com.aldatra.courses.view.CoursesEntryView;

import kotlin.jvm.functions.Function0;

public final class CoursesEntryClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final Function0 f$0;

    public CoursesEntryClickListener(int i, Function0 function0) {
        this.$r8$classId = i;
        this.f$0 = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Function0 function = this.f$0;
        switch (i) {
            case 0: {
                int defaultValue = CoursesEntryView.defaultValue;
                // Any value the callback returns is dropped, and an exception it throws passes up
                // to the click dispatch.
                function.invoke();
                return;
            }
            default: {
                int defaultValue = CoursesEntryView.defaultValue;
                function.invoke();
                return;
            }
        }
    }
}

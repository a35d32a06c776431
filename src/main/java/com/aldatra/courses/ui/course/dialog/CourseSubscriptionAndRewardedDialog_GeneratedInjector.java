/*
 * Declares an empty Hilt entry-point interface for CourseSubscriptionAndRewardedDialog, installed
 * in the fragment component; with no methods, it injects nothing into the dialog.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseSubscriptionAndRewardedDialog.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourseSubscriptionAndRewardedDialog_GeneratedInjector {
}

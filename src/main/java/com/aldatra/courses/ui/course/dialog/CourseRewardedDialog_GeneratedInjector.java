/*
 * Declares an empty Hilt entry-point interface for CourseRewardedDialog, installed in the fragment
 * component; it has no methods, so the dialog gets no members injected through it.
 */
package com.aldatra.courses.ui.course.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CourseRewardedDialog.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CourseRewardedDialog_GeneratedInjector {
}

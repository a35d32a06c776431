/*
 * View binding type for the courses host activity layout, holding no view fields.
 */
package com.aldatra.courses.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ActivityCoursesHostBinding implements ViewBinding {
    @Override
    public View getRoot() {
        return null;
    }
}

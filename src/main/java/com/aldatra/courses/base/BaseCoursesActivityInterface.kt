/*
 * Contract the host activity must implement; BaseCoursesFragment casts its activity to this type
 * to pass on course completion and interstitial ad requests from view models.
 */
package com.aldatra.courses.base

import android.content.Intent
import com.aldatra.courses.ui.course.CourseViewModel

interface BaseCoursesActivityInterface {
    fun isTablet(): Boolean
    fun showInterstitialIfLoaded(placement: String)
    fun showInterstitialBanner(placement: String? = null)
    fun showRewardedAd(placement: String)
    fun isRewardedAdReady(): Boolean
    fun hideProgress()
    fun onBackClicked()
    fun createCourseIntent(courseId: Int?): Intent
    fun bindCourse(course: CourseViewModel?)
    fun preloadRewardedAd()
    fun onCourseFinished()
}

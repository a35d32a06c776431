/*
 * Drives FeedbackActivity under Robolectric. A bare Activity calls FeedbackActivity.start, and the
 * intent it records is used to build the real feedback screen. The first test taps through three
 * steps, types a message and submits, then checks the chooser intent for the recipient and the
 * mailed body. The second test checks that Back from the form brings back the issue list. Buttons
 * are looked up again after every click, because a click changes what feedback_variants holds.
 */
package com.aldatra.feedback.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.util.feedback.FeedbackVariantsGenerator
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * M22: the feedback steps lead to the form, and sending it hands the chosen texts and the message
 * to an email app.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Test
    fun chosenStepsAndMessageAreMailed() {
        val app = RuntimeEnvironment.getApplication()
        // Registers an app for a multi-attachment send of type message/rfc822 in the shadow
        // package manager, so the send intent resolves to an app in the test.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND_MULTIPLE).setType("message/rfc822"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = app.packageName; name = "Mail" } }
        )
        // A bare Activity is the caller, so the intent that start() issues can be read back from
        // its shadow.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedbackActivity.start(caller, FeedbackVariantsGenerator.generateVariants(app), "help@example.org", null)
        // nextStartedActivity pops the intent from start(), so the screen is built with the same
        // extras it would get in the app.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()

        val chosen = ArrayList<String>()
        // Each round takes whichever button is first at that moment and records its text before
        // the click replaces the list.
        repeat(3) {
            val first = feedback.findViewById<LinearLayout>(R.id.feedback_variants).getChildAt(0) as Button
            chosen += first.text.toString()
            first.performClick()
        }
        feedback.findViewById<EditText>(R.id.feedback_message).setText("Too hard")
        feedback.findViewById<Button>(R.id.feedback_submit).performClick()

        val chooser = shadowOf(feedback).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Typed getParcelableExtra is deprecated on newer API levels, so the warning is silenced
        // here.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertArrayEquals(arrayOf("help@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The body must be the three chosen texts followed by the message, one per line. For
        // example, A, B and C give "A\nB\nC\nToo hard".
        assertEquals((chosen + "Too hard").joinToString("\n"), mail.getStringExtra(Intent.EXTRA_TEXT))
        // Sending also closes the feedback screen.
        assertTrue(feedback.isFinishing)
    }

    /** An issue without details leads straight to the form; Back from there shows the issue list again. */
    @Test
    fun backFromTheFormOfAnIssueWithoutDetailsShowsTheIssues() {
        val app = RuntimeEnvironment.getApplication()
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedbackActivity.start(caller, FeedbackVariantsGenerator.generateVariants(app), "help@example.org", null)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().get()
        val variants = feedback.findViewById<LinearLayout>(R.id.feedback_variants)

        (variants.getChildAt(0) as Button).performClick()
        // The labels shown after the first step are taken now, so the list that Back restores can
        // be compared with them in order.
        val issues = (0 until variants.childCount).map { (variants.getChildAt(it) as Button).text.toString() }
        (variants.getChildAt(3) as Button).performClick() // the unlock issue, which has no details
        // No details step comes in between: the form is visible right after the issue click.
        assertEquals(View.VISIBLE, feedback.findViewById<View>(R.id.feedback_submit_form).visibility)
        feedback.findViewById<View>(R.id.feedback_back).performClick()

        assertEquals(issues, (0 until variants.childCount).map { (variants.getChildAt(it) as Button).text.toString() })
    }
}

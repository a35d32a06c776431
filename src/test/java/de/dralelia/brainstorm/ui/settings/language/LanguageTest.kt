/*
 * Opens settings and clicks its language row, then builds the language screen from the captured
 * intent. It clicks one list row and checks that a language string was saved in the private
 * language_prefs file.
 */
package de.dralelia.brainstorm.ui.settings.language

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * J26: settings' language row opens the language list; picking a language stores it.
 */
@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    @Test
    fun pickingALanguageStoresIt() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        settings.findViewById<View>(R.id.language).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, intent.component?.className)

        val languages = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val list = languages.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out at an exact 1080 by 20000 makes the list create child views for
        // its rows, so a child at index 1 exists for the click below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        list.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()

        // Only checks that some value is stored, so any language passes. If nothing was saved, the
        // null default is returned and the test fails.
        assertNotNull(languages.getSharedPreferences("language_prefs", Context.MODE_PRIVATE).getString("language", null))
    }
}

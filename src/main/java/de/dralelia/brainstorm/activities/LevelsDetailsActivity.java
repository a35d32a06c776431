/*
 * Bare activity that only inflates the levels details layout; it extends Activity directly, not
 * the app's base classes.
 */
package de.dralelia.brainstorm.activities;

import android.app.Activity;
import android.os.Bundle;

import de.dralelia.brainstorm.R;

public class LevelsDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_details);
    }
}

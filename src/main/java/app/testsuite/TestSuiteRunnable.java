/*
 * Runnable that, when run, passes its stored TestSuiteActivity to one of two static methods on
 * that class, c for id 0 and d for any other id.
 */
package app.testsuite;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class TestSuiteRunnable implements Runnable {
    public final TestSuiteActivity activity;
    // Selects which test suite callback is run.
    public final int callbackId;

    public TestSuiteRunnable(TestSuiteActivity testSuiteActivity, int i) {
        this.callbackId = i;
        this.activity = testSuiteActivity;
    }

    @Override
    public final void run() {
        // callbackId is final, so an instance always takes the same branch each time it runs.
        switch (this.callbackId) {
            case 0:
                TestSuiteActivity.c(this.activity);
                return;
            default:
                TestSuiteActivity.d(this.activity);
                return;
        }
    }
}

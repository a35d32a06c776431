/*
 * Packs many deferred calls into one Runnable type: the kind fixed at construction chooses which
 * single static call run makes, so one instance always does the same thing. Kinds 0 to 18 each
 * have a branch, kind 14 does nothing, and every other int, negatives included, reaches the
 * default. No branch reads instance state beyond the kind.
 */
package app.analytics.dispatch;

import com.applovin.impl.a7;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.ironsource.bt;
import com.vungle.ads.AnalyticsClient;

public final class AnalyticsRunnable implements Runnable {
    /**
     * Final and never checked, so an out-of-range value is not rejected but mapped to the default
     * branch.
     */
    public final int kind;

    public AnalyticsRunnable(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ANRDetector.a();
                return;
            case 1:
                a7.c();
                return;
            case 2:
                AnalyticsUserIDStore.a();
                return;
            // Kinds 3 and 4 reach two different static methods on AppEventQueue, f and c, so
            // swapping the numbers changes which one runs.
            case 3:
                AppEventQueue.f();
                return;
            case 4:
                AppEventQueue.c();
                return;
            case 5:
                AppEventsLoggerImpl.Companion.a();
                return;
            case 6:
                UserDataStore.c();
                return;
            case 7:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                return;
            case 8:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
            case 9:
                ActivityLifecycleTracker.e();
                return;
            case 10:
                ActivityLifecycleTracker.a();
                return;
            case 11:
                // reading the field only loads the receiver class
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 12:
                bt.g();
                return;
            case 13:
                AnalyticsClient.b();
                return;
            // Kind 14 returns without calling anything.
            case 14:
                return;
            case 15:
                MetadataIndexer.a();
                return;
            case 16:
                ModelManager.c();
                return;
            // Kinds 16, 17 and 18 call ModelManager's c, b and a in that mapping, one method per
            // kind.
            case 17:
                ModelManager.b();
                return;
            case 18:
                ModelManager.a();
                return;
            // Reached by 19 and above as well as by negative kinds.
            default:
                SuggestedEventsManager.a();
                return;
        }
    }
}

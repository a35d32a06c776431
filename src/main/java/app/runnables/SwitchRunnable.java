/*
 * Defers a call to one of thirty static helpers until the runnable is executed, carrying two
 * objects captured at construction. The kind picks the helper, and run casts target and argument
 * to the types that helper expects, so each creator must pair the kind with matching objects.
 * Nothing is computed here; the helper does all the work, on whichever thread runs this runnable.
 */
package app.runnables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool;
import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.room.MultiInstanceInvalidationClient;
import androidx.room.MultiInstanceInvalidationClient$callback$1;
import androidx.room.TransactionExecutor;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.nativeAd.b_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.ProgressOutputStream;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.ViewIndexer$schedule$indexingTask$1;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

// Shared runnable that calls one of several static helpers chosen by kind.
public final class SwitchRunnable implements Runnable {

    /**
     * Values 0 to 28 have their own branch; any other value, negative included, runs the final
     * helper.
     */
    public final int kind;
    /**
     * Usually the object acted on, but for some kinds it is a Context, list, Runnable, future or
     * string used as plain data.
     */
    public final Object target;
    /**
     * Second operand; its required type depends entirely on kind.
     */
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Casts happen here rather than in the constructor, so a kind paired with wrong objects is
     * only detected as a ClassCastException when the runnable executes. The fields are final, so
     * running the same instance twice repeats the identical call.
     */
    @Override
    public void run() {
        switch (kind) {
            case 0 -> FilePreferences.a((FilePreferences) target, (HashMap) argument);
            case 1 -> TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) target, (Uri) argument);
            case 2 -> ViewTransition.a((ViewTransition) target, (View[]) argument);
            case 3 -> ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback) target, (Typeface) argument);
            case 4 -> DispatchQueue.a((DispatchQueue) target, (Runnable) argument);
            case 5 -> MultiInstanceInvalidationClient$callback$1.e((MultiInstanceInvalidationClient) target, (String[]) argument);
            // Unlike most cases, the Runnable is in target and the executor in argument, so
            // creators must place them in this order.
            case 6 -> TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
            case 7 -> ExtensionEmbeddingBackend.SplitListenerWrapper.a((ExtensionEmbeddingBackend.SplitListenerWrapper) target, (ArrayList) argument);
            case 8 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) target, (WindowLayoutInfo) argument);
            case 9 -> TimeLimiter.a((TimeLimiter) target, (StartStopToken) argument);
            // The list sits in target and the tracker in argument, inverting the object-then-data
            // layout of nearby cases.
            case 10 -> ConstraintTracker.a((List) target, (ConstraintTracker) argument);
            case 11 -> AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) target, (Long) argument);
            case 12 -> AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) target, (h2) argument);
            case 13 -> com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) argument);
            case 14 -> com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) target, (WebView) argument);
            case 15 -> com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) target, (AppLovinAd) argument);
            case 16 -> b_2.e((b_2) target, (AppLovinNativeAdImpl) argument);
            case 17 -> ImageViewUtils.b((ImageView) target, (Bitmap) argument);
            case 18 -> AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) target, (AppLovinAd) argument);
            case 19 -> AccessTokenManager.c((AccessTokenManager) target, (AccessToken.AccessTokenRefreshCallback) argument);
            // Target here is a Context and argument a String; the helper is static on the SDK
            // class rather than on either operand.
            case 20 -> FacebookSdk.d((Context) target, (String) argument);
            case 21 -> GraphRequest.Companion.a((ArrayList) target, (GraphRequestBatch) argument);
            case 22 -> ProgressOutputStream.a((GraphRequestBatch.OnProgressCallback) target, (ProgressOutputStream) argument);
            case 23 -> AppEventQueue.d((AccessTokenAppIdPair) target, (AppEvent) argument);
            case 24 -> AppEventQueue.a((AccessTokenAppIdPair) target, (SessionEventsState) argument);
            case 25 -> AppEventsLoggerImpl.Companion.b((Context) target, (AppEventsLoggerImpl) argument);
            // Parameters are passed in swapped order: argument, holding a Bundle, comes first, and
            // target, holding a String, comes second.
            case 26 -> CodelessLoggingEventListener.a((Bundle) argument, (String) target);
            case 27 -> ViewIndexer.b((ViewIndexer) target, (ViewIndexer$schedule$indexingTask$1) argument);
            // Here target holds a String and argument the indexer, the reverse of kind 27, which
            // calls into the same class.
            case 28 -> ViewIndexer.a((String) target, (ViewIndexer) argument);
            // Kind 29 and any unlisted value reach this branch, which needs a ScheduledFuture as
            // target and a TaskCompletionSource as argument.
            default -> Task.Companion.b((ScheduledFuture) target, (TaskCompletionSource) argument);
        }
    }

}

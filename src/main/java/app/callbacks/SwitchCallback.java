/*
 * Implements several unrelated callback interfaces in one object, with each method forwarding its
 * input to a static helper. The kind, fixed at construction, matters only to the three switching
 * methods, and each reads its own values: 0 and 1 for feature completion, 3 to 8 for
 * interpolation, and 13 to 27 for mapping. The other three interface methods ignore kind and
 * always call the same helper.
 */
package app.callbacks;

import androidx.arch.core.util.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import com.applovin.impl.a3;
import com.applovin.impl.h3;
import com.applovin.impl.j3;
import com.applovin.impl.q2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import org.json.JSONObject;

// Shared callback whose behaviour is chosen by kind.
public final class SwitchCallback implements FeatureManager.Callback, Interpolator,
        NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener,
        CallbackToFutureAdapter.Resolver, Function, h3.a_2, FacebookSdk.GraphRequestCreator {

    /**
     * Never changes after construction, so an instance keeps one behaviour for its lifetime; a
     * value meant for one method still selects the default branch of the others.
     */
    public final int kind;

    public SwitchCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCompleted(boolean useOptimizedParsing) {
        switch (kind) {
            case 0 -> InstrumentManager.b(useOptimizedParsing);
            case 1 -> InstrumentManager.a(useOptimizedParsing);
            // Any kind other than 0 or 1, including the interpolation and mapping kinds, ends
            // here.
            default -> InstrumentManager.c(useOptimizedParsing);
        }
    }

    @Override
    public float getInterpolation(float input) {
        return switch (kind) {
            case 3 -> Transition.a(input);
            case 4 -> Transition.h(input);
            case 5 -> Transition.f(input);
            case 6 -> Transition.e(input);
            case 7 -> Transition.c(input);
            case 8 -> Transition.g(input);
            // Kinds outside 3 to 8 fall through to this helper.
            default -> Transition.b(input);
        };
    }

    /**
     * Input is cast per case: kind 13 expects a List and the rest a v4, so a wrong type throws
     * ClassCastException.
     */
    @Override
    public Object apply(Object input) {
        return switch (kind) {
            case 13 -> WorkSpec.a((List) input);
            case 14 -> a3.h((v4) input);
            case 16 -> q2.u((v4) input);
            case 17 -> q2.y((v4) input);
            case 18 -> q2.x((v4) input);
            case 19 -> q2.v((v4) input);
            case 20 -> q2.w((v4) input);
            case 21 -> com.applovin.impl.sdk.ad.b_2.H((v4) input);
            case 22 -> com.applovin.impl.sdk.ad.b_2.I((v4) input);
            case 23 -> com.applovin.impl.sdk.ad.b_2.u((v4) input);
            case 24 -> com.applovin.impl.sdk.ad.b_2.y((v4) input);
            case 25 -> com.applovin.impl.sdk.ad.b_2.G((v4) input);
            case 26 -> com.applovin.impl.sdk.ad.b_2.D((v4) input);
            case 27 -> com.applovin.impl.sdk.ad.b_2.J((v4) input);
            // Kind 15 has no case of its own, so it reaches this branch, as does every other
            // unlisted kind.
            default -> AppLovinNativeAdImpl.u((v4) input);
        };
    }

    /**
     * Cast to Long before forwarding, so the caller must supply a Long identifier.
     */
    @Override
    public Object a(Object identifier) {
        return j3.b((Long) identifier);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return ListenableWorker.a(completer);
    }

    @Override
    public GraphRequest createPostRequest(AccessToken accessToken, String path, JSONObject parameters,
            GraphRequest.Callback callback) {
        return FacebookSdk.b(accessToken, path, parameters, callback);
    }

}

/*
 * Provides values for a FeedbackActivity on demand, chosen by $r8$classId. Selector 0 reads the
 * feedback address string from the launching Intent, 1 reads the level name, and any other value
 * builds a ViewModel factory. The factory registers one initializer for FeedbackActivityViewModel,
 * so the view model is made from the activity through DispatchingFunction.
 */
package app.feedback;

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import com.aldatra.courses.ui.game.base.DispatchingFunction;
import com.aldatra.feedback.ui.FeedbackActivity;
import com.aldatra.feedback.ui.FeedbackActivityViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FeedbackViewModelProvider implements Function0 {
    public final int $r8$classId;
    public final FeedbackActivity f$0;

    public FeedbackViewModelProvider(FeedbackActivity feedbackActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = feedbackActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FeedbackActivity feedbackActivity = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                int i = FeedbackActivity.DEFAULT_VALUE;
                // getStringExtra returns null when the launching intent has no such extra, so
                // callers must cope with a missing address, and the same holds for the level name
                // below.
                return feedbackActivity.getIntent().getStringExtra("extra_feedback_address");
            }
            case 1: {
                int i = FeedbackActivity.DEFAULT_VALUE;
                return feedbackActivity.getIntent().getStringExtra("extra_feedback_level_name");
            }
            default: {
                int i = FeedbackActivity.DEFAULT_VALUE;
                InitializerViewModelFactoryBuilder initializerViewModelFactoryBuilder = new InitializerViewModelFactoryBuilder();
                // The initializer is keyed by the Kotlin class of FeedbackActivityViewModel and
                // holds on to the activity so the view model can be built from it.
                initializerViewModelFactoryBuilder.addInitializer(Reflection.a(FeedbackActivityViewModel.class), new DispatchingFunction(feedbackActivity, 16));
                return initializerViewModelFactoryBuilder.build();
            }
        }
    }
}

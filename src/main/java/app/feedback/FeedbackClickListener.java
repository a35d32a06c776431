/*
 * Handles the buttons of a feedback screen. $r8$classId chooses one of six actions: remove the
 * second attached image, close, go back to detail selection, submit, add an image, or remove the
 * first image. Each action first reports its own analytics event, but only when the shared
 * FeedbackExternalManager.analytics has been set, and then acts on the activity or its view model.
 * Both remove-image actions report the same event, whichever slot they clear.
 */
package app.feedback;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import com.aldatra.feedback.analytics.MonitoringEvent;
import com.aldatra.feedback.external.FeedbackExternalManager;
import com.aldatra.feedback.model.FeedbackStep;
import com.aldatra.feedback.ui.FeedbackActivity;
import com.aldatra.feedback.ui.FeedbackActivityViewModel;

import de.dralelia.brainstorm.analytics.base.AnalyticsImpl;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final FeedbackActivity f$0;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = feedbackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0: {
                FeedbackActivity feedbackActivity = this.f$0;
                int i = FeedbackActivity.DEFAULT_VALUE;
                AnalyticsImpl analyticsImpl = FeedbackExternalManager.analytics;
                // When no analytics instance is installed, tracking is skipped instead of failing,
                // so the button still works.
                if (analyticsImpl != null) {
                    analyticsImpl.track(MonitoringEvent.ClickRemoveImageFeedback.INSTANCE.serialize());
                }
                // Selector 0 removes the item at index 1, the second attached image. The default
                // case removes index 0.
                feedbackActivity.getViewModel().removeItem(1);
                return;
            }
            case 1: {
                FeedbackActivity feedbackActivity = this.f$0;
                int i = FeedbackActivity.DEFAULT_VALUE;
                AnalyticsImpl analyticsImpl = FeedbackExternalManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(MonitoringEvent.ClickCloseFeedback.INSTANCE.serialize());
                }
                // Closing finishes the activity at once and does not reset anything in the view
                // model first.
                feedbackActivity.finish();
                return;
            }
            case 2: {
                FeedbackActivity feedbackActivity = this.f$0;
                int i = FeedbackActivity.DEFAULT_VALUE;
                AnalyticsImpl analyticsImpl = FeedbackExternalManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(MonitoringEvent.ClickBackFeedback.INSTANCE.serialize());
                }
                FeedbackActivityViewModel viewModel = feedbackActivity.getViewModel();
                // Going back first drops all attached images and then sets currentStep to
                // SelectDetails with the previously selected index. The details step therefore
                // keeps the chosen option but starts with no attachments.
                viewModel.selectedItems.clear();
                viewModel.currentStep.setValue(new FeedbackStep.SelectDetails(viewModel.selectedIndex));
                return;
            }
            case 3: {
                FeedbackActivity feedbackActivity = this.f$0;
                int i = FeedbackActivity.DEFAULT_VALUE;
                AnalyticsImpl analyticsImpl = FeedbackExternalManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(MonitoringEvent.ClickSubmitFeedback.INSTANCE.serialize());
                }
                // The feedback is built from the activity's current state and passed straight to
                // submitFeedback.
                feedbackActivity.submitFeedback(feedbackActivity.createFeedback(""));
                return;
            }
            case 4: {
                FeedbackActivity feedbackActivity = this.f$0;
                int i = FeedbackActivity.DEFAULT_VALUE;
                AnalyticsImpl analyticsImpl = FeedbackExternalManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(MonitoringEvent.ClickAddImageFeedback.INSTANCE.serialize());
                }
                // At most two images can be attached
                if (feedbackActivity.getViewModel().selectedItems.size() != 2) {
                    // The picker only opens when the selected list does not hold exactly two
                    // items, and it is limited to images. For example, with one image attached the
                    // size is 1 and the picker opens; after a second pick the size is 2 and
                    // another tap is tracked but does nothing.
                    feedbackActivity.pickImageLauncher.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
                    return;
                }
                return;
            }
            default: {
                FeedbackActivity feedbackActivity = this.f$0;
                int i = FeedbackActivity.DEFAULT_VALUE;
                AnalyticsImpl analyticsImpl = FeedbackExternalManager.analytics;
                if (analyticsImpl != null) {
                    analyticsImpl.track(MonitoringEvent.ClickRemoveImageFeedback.INSTANCE.serialize());
                }
                // The default selector clears slot 0, the first attached image, and reports the
                // same remove event as selector 0.
                feedbackActivity.getViewModel().removeItem(0);
                return;
            }
        }
    }
}

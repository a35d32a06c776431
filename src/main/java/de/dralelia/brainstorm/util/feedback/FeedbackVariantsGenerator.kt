/*
 * Builds the fixed catalogue of feedback options for each FeedbackStep, resolving every label
 * through the given Context's string resources. The list is flat and grouped by step: four General
 * entries, four SelectIssue entries, then four each for SelectDetails(0), (1) and (2), twenty in
 * all. Within each group the first argument runs 0 to 3. Because that number repeats across
 * groups, a variant is only told apart by pairing it with its step.
 */
package de.dralelia.brainstorm.util.feedback

import android.content.Context
import com.aldatra.feedback.model.FeedbackStep
import com.aldatra.feedback.model.FeedbackVariant
import de.dralelia.brainstorm.R

object FeedbackVariantsGenerator {

    /**
     * Returns a new list on every call. The strings are fetched from context at that moment, so
     * the labels follow that context's current configuration, such as its locale.
     */
    fun generateVariants(context: Context): List<FeedbackVariant> {
        return mutableListOf<FeedbackVariant>().apply {
            // General variants
            add(FeedbackVariant(0, FeedbackStep.General, context.getString(R.string.feedback_feature_request_subtitle)))
            add(FeedbackVariant(1, FeedbackStep.General, context.getString(R.string.feedback_report_problem_subtitle)))
            add(FeedbackVariant(2, FeedbackStep.General, context.getString(R.string.feedback_ui_ux_subtitle)))
            add(FeedbackVariant(3, FeedbackStep.General, context.getString(R.string.oss_description)))

            // SelectIssue variants
            add(FeedbackVariant(0, FeedbackStep.SelectIssue, context.getString(R.string.feedback_issue_features)))
            add(FeedbackVariant(1, FeedbackStep.SelectIssue, context.getString(R.string.feedback_issue_ui)))
            add(FeedbackVariant(2, FeedbackStep.SelectIssue, context.getString(R.string.feedback_issue_general)))
            add(FeedbackVariant(3, FeedbackStep.SelectIssue, context.getString(R.string.feedback_issue_unlock)))

            // SelectDetails variants (0)
            add(FeedbackVariant(0, FeedbackStep.SelectDetails(0), context.getString(R.string.rate_message)))
            add(FeedbackVariant(1, FeedbackStep.SelectDetails(0), context.getString(R.string.feedback_no_suggestions_help)))
            add(FeedbackVariant(2, FeedbackStep.SelectDetails(0), context.getString(R.string.feedback_loved_app)))
            add(FeedbackVariant(3, FeedbackStep.SelectDetails(0), context.getString(R.string.feedback_always_optimize)))

            // SelectDetails variants (1)
            add(FeedbackVariant(0, FeedbackStep.SelectDetails(1), context.getString(R.string.iap_wallet_problem)))
            add(FeedbackVariant(1, FeedbackStep.SelectDetails(1), context.getString(R.string.feedback_sync_problem)))
            add(FeedbackVariant(2, FeedbackStep.SelectDetails(1), context.getString(R.string.iap_transaction_changed)))
            add(FeedbackVariant(3, FeedbackStep.SelectDetails(1), context.getString(R.string.price_wrong)))

            // SelectDetails variants (2)
            add(FeedbackVariant(0, FeedbackStep.SelectDetails(2), context.getString(R.string.feedback_ui_dark_theme)))
            add(FeedbackVariant(1, FeedbackStep.SelectDetails(2), context.getString(R.string.feedback_ui_new_areas)))
            add(FeedbackVariant(2, FeedbackStep.SelectDetails(2), context.getString(R.string.feedback_ui_old_design)))
            add(FeedbackVariant(3, FeedbackStep.SelectDetails(2), context.getString(R.string.feedback_ui_pulsing_circle)))
        }
    }
}

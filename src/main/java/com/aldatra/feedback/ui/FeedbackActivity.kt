/*
 * The step on screen lives in the view model's currentStep. onCreate observes it, and showStep
 * rebuilds the buttons from the variants matching that step. onVariantClick records the picked
 * text and sets the next step. The view model also holds the picked image uris and selectedIndex,
 * which the back button reuses to find the right details list. chosenTexts stays in the activity
 * and is carried through onSaveInstanceState. Callers open the screen through start, which fills
 * the extras read here.
 */
package com.aldatra.feedback.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.aldatra.feedback.analytics.MonitoringAction
import com.aldatra.feedback.analytics.MonitoringEvent
import com.aldatra.feedback.analytics.MonitoringScreen
import com.aldatra.feedback.external.FeedbackExternalManager
import com.aldatra.feedback.model.FeedbackStep
import com.aldatra.feedback.model.FeedbackVariant
import com.aldatra.feedback.util.EmailFeedback
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.observeEvent
import de.dralelia.brainstorm.R

/**
 * Walks the user through the feedback steps (general choice, issue, details), then sends the chosen
 * texts, a message and up to two images by email to the address passed in.
 */
class FeedbackActivity : AppCompatActivity() {

    val viewModel: FeedbackActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                // API 33 and above use the typed getter, older releases the deprecated one. A
                // missing extra becomes an empty list rather than null.
                @Suppress("DEPRECATION")
                val variants = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableArrayListExtra(EXTRA_VARIANTS, FeedbackVariant::class.java)
                } else {
                    intent.getParcelableArrayListExtra<FeedbackVariant>(EXTRA_VARIANTS)
                }
                FeedbackActivityViewModel(applicationContext as Application, variants.orEmpty())
            }
        }
    }

    /**
     * Both are read from the intent on first use and are null when the extra is absent. levelName
     * may be null even when start is used.
     */
    private val feedbackAddress by lazy { intent.getStringExtra(EXTRA_ADDRESS) }
    private val levelName by lazy { intent.getStringExtra(EXTRA_LEVEL_NAME) }

    // Texts of the choices made so far, in step order.
    private val chosenTexts = ArrayList<String>()

    private lateinit var variantsContainer: LinearLayout
    private lateinit var submitForm: View
    private lateinit var messageInput: EditText
    private lateinit var images: List<ImageView>

    // At most two images are kept; further picks are dropped.
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        if (uri != null) {
            track(MonitoringAction.PhotoSelected.instance.serialize())
            // The limit of two matches the two image views, so a third uri would have no view to
            // show it.
            if (viewModel.selectedItems.size != 2) {
                viewModel.selectedItems.add(uri)
                // Firing removeEvent makes the observer set in onCreate call showImages, so the
                // new picture appears.
                viewModel.removeEvent.value = Event(Unit)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model survives recreation but chosenTexts does not, so it is restored here from
        // the saved bundle.
        savedInstanceState?.getStringArrayList(STATE_CHOSEN_TEXTS)?.let { chosenTexts.addAll(it) }
        setContentView(R.layout.activity_feedback)
        variantsContainer = view(R.id.feedback_variants)
        submitForm = view(R.id.feedback_submit_form)
        messageInput = view(R.id.feedback_message)
        // Indices 0 and 1 here match the selectedItems indices that showImages and removeItem use.
        images = listOf(view(R.id.feedback_image_0), view(R.id.feedback_image_1))

        track(MonitoringScreen.FeedbackScreen.instance.serialize())

        view<View>(R.id.feedback_close).setOnClickListener {
            track(MonitoringEvent.ClickCloseFeedback.instance.serialize())
            finish()
        }
        view<View>(R.id.feedback_back).setOnClickListener {
            track(MonitoringEvent.ClickBackFeedback.instance.serialize())
            // Going back drops the selected images and returns to the details of the chosen issue,
            // or to the issue list when that issue has no details.
            viewModel.selectedItems.clear()
            // The back button is visible only on the submit step, so this drops the last choice
            // made before the form. That is the detail, or the issue when it had no details. The
            // guard keeps an empty list from throwing.
            if (chosenTexts.isNotEmpty()) chosenTexts.removeAt(chosenTexts.lastIndex)
            // Example: with selectedIndex 3, variants stepped SelectDetails(3) send the user back
            // there. With none, SelectIssue is shown.
            viewModel.currentStep.value = FeedbackStep.SelectDetails(viewModel.selectedIndex)
                .takeIf { variantsFor(it).isNotEmpty() } ?: FeedbackStep.SelectIssue
        }
        view<View>(R.id.feedback_add_image).setOnClickListener {
            track(MonitoringEvent.ClickAddImageFeedback.instance.serialize())
            if (viewModel.selectedItems.size != 2) {
                pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }
        images.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                track(MonitoringEvent.ClickRemoveImageFeedback.instance.serialize())
                // The tapped view's index is passed, so tapping the second slot removes
                // selectedItems[1].
                viewModel.removeItem(index)
            }
        }
        view<Button>(R.id.feedback_submit).setOnClickListener {
            track(MonitoringEvent.ClickSubmitFeedback.instance.serialize())
            // The message is read at tap time, so edits made up to then are included.
            submitFeedback(createFeedback(messageInput.text.toString()))
        }

        viewModel.currentStep.observe(this) { showStep(it) }
        viewModel.removeEvent.observeEvent(this) { showImages() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(STATE_CHOSEN_TEXTS, ArrayList(chosenTexts))
    }

    /**
     * requireViewById throws when the id is missing instead of returning null, so a layout
     * mismatch fails in onCreate.
     */
    private fun <T : View> view(id: Int): T = ActivityCompat.requireViewById(this, id)

    private fun track(event: com.aldatra.analytics.AnalyticsEvent) {
        FeedbackExternalManager.analytics?.track(event)
    }

    /**
     * SelectDetails is compared by position and other steps by equality. For example,
     * SelectDetails(2) keeps only variants whose step is SelectDetails with position 2.
     */
    private fun variantsFor(step: FeedbackStep): List<FeedbackVariant> = when (step) {
        is FeedbackStep.SelectDetails -> viewModel.feedbackVariants.filter {
            val variantStep = it.step
            variantStep is FeedbackStep.SelectDetails && variantStep.position == step.position
        }
        else -> viewModel.feedbackVariants.filter { it.step == step }
    }

    private fun showStep(step: FeedbackStep) {
        val isSubmit = step == FeedbackStep.Submit
        submitForm.visibility = if (isSubmit) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space in the layout on the choice steps.
        view<View>(R.id.feedback_back).visibility = if (isSubmit) View.VISIBLE else View.INVISIBLE
        // The container is cleared on every step so buttons from the previous step never remain.
        // On submit it stays empty.
        variantsContainer.removeAllViews()
        if (isSubmit) {
            showImages()
            return
        }
        variantsFor(step).forEach { variant ->
            val button = Button(this).apply {
                text = variant.text
                // Each button captures the step it was built for, which onVariantClick uses to
                // decide what follows.
                setOnClickListener { onVariantClick(step, variant) }
            }
            variantsContainer.addView(button)
        }
    }

    /**
     * General leads to the issue list, an issue to its details (or straight to the form when it
     * has none), and a detail to the form.
     */
    private fun onVariantClick(step: FeedbackStep, variant: FeedbackVariant) {
        chosenTexts.add(variant.text)
        val next = when (step) {
            FeedbackStep.General -> FeedbackStep.SelectIssue
            FeedbackStep.SelectIssue -> {
                // Stored so the back button can find this issue's details again.
                viewModel.selectedIndex = variant.position
                FeedbackStep.SelectDetails(variant.position)
                    .takeIf { variantsFor(it).isNotEmpty() } ?: FeedbackStep.Submit
            }
            else -> FeedbackStep.Submit
        }
        viewModel.currentStep.value = next
    }

    private fun showImages() {
        images.forEachIndexed { index, imageView ->
            val uri = viewModel.selectedItems.getOrNull(index) as Uri?
            imageView.visibility = if (uri != null) View.VISIBLE else View.GONE
            // A slot without a uri is hidden and gets a null uri, so a removed picture is cleared
            // from the view.
            imageView.setImageURI(uri)
        }
    }

    /**
     * An email to the feedback address with the level name in the subject, the chosen texts and
     * the message as body, and the selected images attached.
     */
    fun createFeedback(message: String): Intent {
        // Example: with levelName null the subject is just the button string. Otherwise it is that
        // string, a space and the level name.
        val subject = listOfNotNull(getString(R.string.btn_send_feedback), levelName).joinToString(" ")
        // Blank entries are dropped, so chosen texts A and B with an empty message give the body
        // A, a newline, then B.
        val body = (chosenTexts + message).filter { it.isNotBlank() }.joinToString("\n")
        return Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackAddress.orEmpty()))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            // Only Uri entries are attached; anything else in selectedItems is filtered out.
            putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                ArrayList(viewModel.selectedItems.filterIsInstance<Uri>())
            )
            // Grants the receiving app read access to the picked content uris, which it could not
            // open otherwise.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * Opens the email chooser and closes the screen; without an app to send it the screen stays.
     */
    fun submitFeedback(intent: Intent) {
        if (EmailFeedback.getLaunchablePackages(packageManager, intent).isNotEmpty()) {
            startActivity(Intent.createChooser(intent, getString(R.string.btn_send_feedback)))
            finish()
        }
    }

    companion object {
        private const val EXTRA_VARIANTS = "extra_feedback_variants"
        private const val EXTRA_ADDRESS = "extra_feedback_address"
        private const val EXTRA_LEVEL_NAME = "extra_feedback_level_name"
        private const val STATE_CHOSEN_TEXTS = "state_feedback_chosen_texts"

        /**
         * JvmStatic lets Java callers write FeedbackActivity.start without going through the
         * companion.
         */
        @JvmStatic
        fun start(context: Context, variants: List<FeedbackVariant>, address: String, levelName: String?) {
            // The variants are copied into an ArrayList because putParcelableArrayListExtra takes
            // only that type.
            val intent = Intent(context, FeedbackActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_VARIANTS, ArrayList(variants))
                .putExtra(EXTRA_ADDRESS, address)
                .putExtra(EXTRA_LEVEL_NAME, levelName)
            context.startActivity(intent)
        }
    }
}

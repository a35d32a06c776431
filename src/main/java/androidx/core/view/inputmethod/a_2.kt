/*
 * Bundles many unrelated callback interfaces into one object that carries a target `b` and a
 * selector `a`, so a single class can be handed to SQLite, Firebase, Play Services tasks, Gson,
 * window insets, fragment results and game input code. Each callback casts `b` to the type it
 * expects and works on it. Where one interface serves several uses, the callback branches on `a`.
 * Both fields are fixed at construction and nothing else is stored, so the caller must pair `a`
 * with a `b` of the matching type, or the cast fails with ClassCastException when the callback
 * fires.
 */
package androidx.core.view.inputmethod

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase

import com.applovin.impl.sdk.ad.b_2
import com.applovin.impl.sdk.ad.e
import com.applovin.impl.sdk.c
import com.applovin.impl.sdk.d
import com.applovin.impl.v4
import com.aldatra.ads.rewarded.ironsource.IronSourceRewardedVideoManager
import com.aldatra.courses.ui.game.base.DispatchingFunction
import com.aldatra.feedback.analytics.MonitoringAction
import com.aldatra.feedback.external.FeedbackExternalManager
import com.aldatra.feedback.ui.FeedbackActivity
import com.aldatra.feedback.ui.FeedbackActivityViewModel
import com.aldatra.utils.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.games.leaderboard.ScoreSubmissionData
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.platform.AndroidPlatform

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment
import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintViewModel
import de.dralelia.brainstorm.ui.gameover.GameOverActivity
import de.dralelia.brainstorm.ui.gameplay.PlayingInputGameFragment
import de.dralelia.brainstorm.ui.gameshulte.OnNumberClickListener
import de.dralelia.brainstorm.ui.settings.SettingsFragment
import de.dralelia.brainstorm.ui.shop.ShopActivity
import de.dralelia.brainstorm.widget.InputTypeView

import scoring.ScoreSubmitListener
import app.gameover.ScoresCallback

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.Callable

import kotlin.text.Charsets

import timber.log.Timber

// Shared callback implementation; `a` selects which behaviour runs against the object held in `b`.
class a_2(@JvmField val b: Any?, @JvmField val a: Int) :
    InputConnectionCompat.OnCommitContentListener,
    SupportSQLiteOpenHelper.Factory,
    Function<Any?, Any?>,
    c.b_2,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>,
    SuccessContinuation<Any?, Any?>,
    Transformer<Any?, Any?>,
    ObjectConstructor<Any?>,
    OnApplyWindowInsetsListener,
    OnSuccessListener<Any?>,
    FragmentResultListener,
    OnNumberClickListener,
    ActivityResultCallback<Any?> {
    /**
     * Ignores `a` and forwards the event together with `b`, cast to `d`, to `d.b`.
     */
    override fun a(event: c.a_2) {
        d.b(b as d, event)
    }

    /**
     * With `a == 2`, delegates to `b_2.z`. Every other selector treats the input as a SessionEvent
     * and encodes it.
     */
    override fun apply(o: Any?): Any? {
        return when (a) {
            2 -> b_2.z(b as e, o as v4)
            else -> {
                // The event is turned into a string by `SessionEvents.b.b`, its type name is
                // logged, and the string's UTF-8 bytes are the result, so callers receive a
                // ByteArray and never a String.
                val event = o as SessionEvent
                val s = SessionEvents.b.b(event)
                Log.d(
                    "EventGDTLogger",
                    "Session Event Type: " + event.a.name
                )
                val encodedPayload = s.toByteArray(Charsets.UTF_8)
                encodedPayload
            }
        }
    }

    /**
     * Returns the same prebuilt object `b` for every container, so the factory never builds
     * anything itself.
     */
    override fun create(container: ComponentContainer): Any? {
        return b
    }

    /**
     * Runs when the deferred provider becomes available. `a == 10` installs the Crashlytics native
     * component, and any other selector subscribes to Remote Config.
     */
    override fun handle(provider: Provider<Any?>) {
        when (a) {
            10 -> {
                val proxy = b as CrashlyticsNativeComponentDeferredProxy
                with(proxy) {
                    Logger.a.b(
                        "Crashlytics native component now available.",
                        null
                    )
                    val native = provider.get() as CrashlyticsNativeComponent
                    // The component from the provider is stored into the proxy's `b` holder; the
                    // log line above is written before `provider.get()` is called.
                    b.set(native)
                }
            }

            else -> {
                // Registers `b` as the rollouts listener with the interop first and only then
                // logs, so the message appears only after `a` has returned normally.
                val remoteConfigInteropDeferred = provider.get() as FirebaseRemoteConfigInterop
                remoteConfigInteropDeferred.a(b as CrashlyticsRemoteConfigListener)
                Logger.a.b(
                    "Registering RemoteConfig Rollouts subscriber",
                    null
                )
            }
        }
    }

    /**
     * Uses `b` as the Context and passes the configuration straight through to the WorkDatabase
     * helper builder.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(b as Context, configuration)
    }

    /**
     * Handles a keypad press in the input game. It edits `currentInput`, then either submits the
     * answer or redraws the question with the partial input.
     */
    override fun onNumberClicked(i: Int) {
        val taskGame = b as PlayingInputGameFragment
        
        // Presses are dropped while no question is loaded, and also, below, while `awaitingInput`
        // is false; in both cases nothing is checked or submitted.
        val questionGame = taskGame.questionGame ?: return
        
        if (taskGame.awaitingInput) {
            // -2 stands for the delete key
            if (i == -2) {
                // Deleting from empty input leaves it empty. The evaluation below still runs and
                // simply redraws the question.
                if (taskGame.currentInput.length > 0) {
                    taskGame.currentInput = taskGame.currentInput.substring(0, taskGame.currentInput.length - 1)
                }
            } else {
                // Appends the digit's decimal text, so pressing 4 and then 2 builds "42".
                taskGame.currentInput = taskGame.currentInput + i
            }
        } else {
            return
        }
        
        // The input is checked numerically, while the length check below compares it with the
        // answer's text. Example with answer 42: "4" is wrong but shorter than "42", so input
        // stays open; "42" is submitted as correct; "41" has the same length and is submitted as
        // wrong.
        val answerInput = taskGame.currentInput
        val answer = questionGame.correctAnswer().toString()
        
        var isCorrectAnswer = false
        // Empty input, for example after deleting the last digit, counts as not correct and never
        // reaches Integer.valueOf.
        if (!TextUtils.isEmpty(answerInput)) {
            val value = Integer.valueOf(answerInput)!!.toInt()
            
            if (value == questionGame.correctAnswer()) {
                isCorrectAnswer = true
            }
        }
        
        if (isCorrectAnswer) {
            taskGame.onAnswerSubmitted(answerInput, true)
        } else if (answer.length > answerInput.length) {
            val inputTypeView: InputTypeView = taskGame.inputTypeView
            val numbersAdapter = inputTypeView.numbersAdapter
            numbersAdapter.inputEnabled = true
            numbersAdapter.notifyDataSetChanged()
            // `questionFormat()` must contain a placeholder that takes the input string.
            val format = String.format(questionGame.questionFormat(), taskGame.currentInput)
            val questionView: TextView? = taskGame.questionText
            if (questionView != null) {
                questionView.text = format
            }
        } else {
            // Reached once the input is at least as long as the answer's text and still not equal,
            // so the attempt is submitted as wrong.
            taskGame.onAnswerSubmitted(answerInput, false)
        }
    }

    /**
     * `a == 16` calls the no-argument Constructor held in `b`. Any other selector treats `b` as a
     * Class and allocates it without running a constructor.
     */
    override fun construct(): Any? {
        val b = this.b
        return when (a) {
            16 -> {
                val constructor = b as Constructor<*>
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // The InvocationTargetException is unwrapped, so the exception thrown by the
                    // constructor itself becomes the cause.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.b(constructor) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
            else -> {
                val c = b as Class<*>
                try {
                    // Each failure of the constructor-less allocation is wrapped in a
                    // RuntimeException that names the class and suggests registering a creator or
                    // adapter.
                    UnsafeAllocator.a.a(c)
                } catch (exception: Exception) {
                    throw RuntimeException("Unable to create instance of " + c + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args" +
                                " constructor may fix this problem.",
                        exception
                    )
                }
            }
        }
    }

    /**
     * Runs inside a SynchronizationGuard critical section. Selectors 4 and 5 return the store's
     * result, 6 calls `i.d()` on the uploader, and any other selector schedules work and returns
     * null.
     */
    override fun execute(): Any? {
        return when (a) {
            4 -> (b as ClientHealthMetricsStore).h()
            5 -> (b as EventStore).A()
            6 -> {
                (b as Uploader).i.d()
                null
            }
            else -> {
                val initializer = b as WorkInitializer
                // Schedules each TransportContext returned by `C()` on the initializer's scheduler
                // `c` with attempt number 1.
                for (context in initializer.b.C() as Iterable<TransportContext>) {
                    initializer.c.a(context, 1)
                }
                null
            }
        }
    }

    /**
     * `a == 23` handles a Boolean permission-style result; any other selector handles a picked
     * photo Uri.
     */
    override fun onActivityResult(o: Any?) {
        when (a) {
            23 -> {
                // Calls `updateNotificationToggles` whatever Boolean value arrives, including
                // null.
                val enabled = o as Boolean?
                (b as SettingsFragment).updateNotificationToggles()
            }

            else -> {
                // A null Uri, as when the picker is cancelled, does nothing and is not tracked.
                val uri = o as Uri?
                if (uri != null) {
                    FeedbackExternalManager.analytics?.track(
                        MonitoringAction.PhotoSelected.instance.serialize()
                    )
                    val viewModel: FeedbackActivityViewModel = (b as FeedbackActivity).viewModel
                    val uris = viewModel.selectedItems
                    // The Uri is added unless the list already holds exactly two entries; after an
                    // add, `removeEvent` is posted with a fresh Event.
                    if (uris.size != 2) {
                        uris.add(uri)
                        viewModel.removeEvent.value = Event(Unit)
                    }
                }
            }
        }
    }

    /**
     * Chooses between the container's and the web view's inset handlers by `a`, passing both
     * arguments through unchanged.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        return when (a) {
            18 -> AndroidWebViewContainer.b(b as AndroidWebViewContainer, view, compat)
            else -> WebView.a(b as WebView, view, compat)
        }
    }

    /**
     * Uses `b` as the target View for `InputConnectionCompat.a` and returns its Boolean result.
     */
    override fun onCommitContent(compat: InputContentInfoCompat, i: Int, bundle: Bundle?): Boolean {
        return InputConnectionCompat.a(b as View, compat, i, bundle)
    }

    /**
     * Handles the hint dialog's result. `s` is not read, and the command is taken from
     * "CommandKey" in the bundle.
     */
    override fun onFragmentResult(s: String, bundle: Bundle) {
        val basePlayingFragment = b as BasePlayingFragment
        val command = bundle.getParcelable<MathHintViewModel.NavigationViewCommand>("CommandKey")

        // Commands are compared by identity (===), so only the same object instances match.
        if (command === MathHintViewModel.NavigationViewCommand.WatchVideo) {
            val rewardedVideoManager: IronSourceRewardedVideoManager? = basePlayingFragment.rewardedVideoManager
            // When an ad is ready, the fragment is flagged as watching an ad and told not to
            // resume its timer, and the countdown is not restarted here.
            if (rewardedVideoManager != null && rewardedVideoManager.isAdReady()) {
                basePlayingFragment.viewModel.isWatchingAd = true
                rewardedVideoManager.showAd(basePlayingFragment.getString(R.string.analytics_source_hint))
                basePlayingFragment.viewModel.shouldResumeTimer = false
            } else {
                // When no ad is ready, a load is requested for next time, a tooltip is shown and
                // play resumes through the countdown unless an animation is running.
                rewardedVideoManager?.loadAd()
                basePlayingFragment.showTooltip(R.string.coins_not_enough)
                if (!basePlayingFragment.animationRunning) {
                    basePlayingFragment.startCountdown()
                }
            }
        } else if (command === MathHintViewModel.NavigationViewCommand.GoToShop) {
            basePlayingFragment.viewModel.isShopOpened = true
            basePlayingFragment.startActivity(ShopActivity.Companion.newIntent(basePlayingFragment.requireActivity()))
        } else if (!basePlayingFragment.animationRunning) {
            basePlayingFragment.startCountdown()
        }
    }

    /**
     * Dispatches on `a`: 20 passes the AppSetIdInfo to the platform, 24 to 26 and the default
     * invoke `b` with the result, and 28 refreshes the leaderboard.
     */
    override fun onSuccess(o: Any?) {
        when (a) {
            20 -> AndroidPlatform.b(b as AndroidPlatform, o as AppSetIdInfo)
            24 -> (b as ScoreSubmitListener)!!.invoke(o)
            25 -> (b as DispatchingFunction).invoke(o)
            26 -> (b as DispatchingFunction).invoke(o)
            28 -> {
                val data = o as ScoreSubmissionData?
                val forest = Timber.a
                // Sets the one-time tag "GameOverActivity" and logs before
                // `loadLeaderboardData(true)` is called; the ScoreSubmissionData itself is not
                // read.
                forest.l("GameOverActivity")
                forest.b("updateScoreInBoard onSuccess")
                (b as GameOverActivity).loadLeaderboardData(true)
            }

            else -> (b as ScoresCallback).invoke(o)
        }
    }

    /**
     * Accessibility action for the drag handle. It returns false and does nothing while the
     * handle's `c` flag is false.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val dragHandleView = b as BottomSheetDragHandleView
        if (!dragHandleView.c) {
            return false
        }
        
        val bottomSheetBehavior: BottomSheetBehavior<*> = dragHandleView.a
        val hideable = bottomSheetBehavior.b
        val state = bottomSheetBehavior.L
        var expand: Int
        // Picks the next state from state code 4, from expanded, or from anything else. For
        // example, from 4 with `b` true it goes to STATE_EXPANDED, and with `b` false to
        // STATE_HALF_EXPANDED.
        if (state == 4) {
            expand = if (hideable) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
            expand = if (hideable) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            expand = if (dragHandleView.d) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        // The chosen state is applied through the behaviour's `c` before true reports that the
        // action was handled.
        bottomSheetBehavior.c(expand)
        return true
    }

    /**
     * The incoming task is not inspected. `a == 12` chains the Task returned by the Callable, and
     * any other selector runs the Runnable and yields an already completed null task.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (a) {
            12 -> (b as Callable<*>).call() as Task<*>
            else -> {
                (b as Runnable).run()
                Tasks.forResult(null)
            }
        }
    }

    /**
     * Ignores `o` and returns an already completed task that wraps `b` as the fetch response.
     */
    override fun then(o: Any?): Task<Any?> {
        return Tasks.forResult(b as ConfigFetchHandler.FetchResponse)
    }
}

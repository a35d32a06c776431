/*
 * Keeps the gameplay screen's views in step with a GamePlayViewModel and routes its button taps
 * back to that model. Each of the thirteen LiveData values the model exposes to this binding owns
 * one bit of dirtyFlags, from 0x1 for slot 0 to 0x1000 for slot 12. Setting the model owns 0x2000
 * and a full refresh owns 0x4000. onFieldChange, setVariable and invalidateAll only set bits and
 * ask for a rebind. executeBindings later takes and clears the bits, re-reads only the values
 * whose own bit or one of the 0x6000 bits is set, and pushes them into the views. Six click
 * listeners carry the ids 1 to 6, which onItemClick turns into model actions.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldatra.core.view.focusview.FocusView;
import com.aldatra.utils.Event;
import com.aldatra.utils.bindings.CommonDataBindingsKt;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.viewmodel.BaseNavigationViewModel;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent;
import de.dralelia.brainstorm.generated.callback.OnClickListener;
import de.dralelia.brainstorm.ui.brainover.JsGame;
import de.dralelia.brainstorm.ui.brainover.data.levels.GameLevel;
import de.dralelia.brainstorm.ui.brainover.gameplay.GamePlayViewModel;

import kotlin.Unit;

public class FragmentBrainOverGameplayBindingImpl extends FragmentBrainOverGameplayBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots 18 to 21 of the 22-entry array that mapBindings builds, so these
     * views can be found by id; slot 19 is the WebView handed to the base class.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131363055, 18);
        viewIndexes.put(R.id.webView, 19);
        viewIndexes.put(2131362102, 20);
        viewIndexes.put(2131362363, 21);
    }

    /**
     * Slot 5 of the bindings array, kept here because the base constructor does not take it; its
     * visibility follows the isOverlayVisible slot.
     */
    public final FrameLayout overlayLayout;
    /**
     * Each listener is built with a fixed id (close 1, start 2, coins 3, restart 4, pause 5, next
     * 6) that it passes back to onItemClick.
     */
    public final OnClickListener restartClickListener;
    public final OnClickListener closeClickListener;
    public final OnClickListener startClickListener;
    public final OnClickListener nextClickListener;
    public final OnClickListener pauseClickListener;
    public final OnClickListener coinsClickListener;
    /**
     * Bit set of pending updates; the -1 start value is overwritten with 0x4000 by invalidateAll
     * at the end of the constructor, and later reads and writes happen under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public FragmentBrainOverGameplayBindingImpl(View view, DataBindingComponent component) {
        // mapBindings walks the inflated view tree and fills a 22-slot array, using viewIndexes
        // for the listed ids; the private constructor then casts each slot to its view type.
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, null, viewIndexes));
    }

    private FragmentBrainOverGameplayBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // The casts must line up with the base constructor's parameters in order; a wrong slot
        // index gives a ClassCastException or binds the wrong view.
        super(component, view
                , (ImageView) bindings[1]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[20]
                , (ImageView) bindings[6]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[4]
                , (FocusView) bindings[21]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[15]
                , (ImageView) bindings[11]
                , (ImageView) bindings[16]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[13]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (TextView) bindings[17]
                , (WebView) bindings[19]
        );
        this.closeButton.setTag(null);
        this.pauseButton.setTag(null);
        this.restartButton.setTag(null);
        this.nextButton.setTag(null);
        this.coinsButton.setTag(null);
        this.messageText.setTag(null);
        this.infoView.setTag(null);
        this.muteButton.setTag(null);
        this.resultView.setTag(null);
        this.helpView.setTag(null);
        this.gameInfoView.setTag(null);
        this.nameText.setTag(null);
        this.startButton.setTag(null);
        ConstraintLayout obj0 = (ConstraintLayout) bindings[0];
        obj0.setTag(null);
        FrameLayout obj1 = (FrameLayout) bindings[5];
        this.overlayLayout = obj1;
        obj1.setTag(null);
        this.loadingView.setTag(null);
        this.helpText.setTag(null);
        this.gameInfoText.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(view);
        restartClickListener = new OnClickListener(this, 4);
        closeClickListener = new OnClickListener(this, 1);
        startClickListener = new OnClickListener(this, 2);
        nextClickListener = new OnClickListener(this, 6);
        pauseClickListener = new OnClickListener(this, 5);
        coinsClickListener = new OnClickListener(this, 3);
        // Sets only the 0x4000 bit, which every mask in executeBindings includes, so the first
        // pass attaches the listeners and reads every value; the pass itself runs later through
        // requestRebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means a pass is owed, including the lone 0x4000 left by invalidateAll.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4000 already selects every block in
            // executeBindings; for example 0x4000 & 0x6001 is nonzero.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and slot N sets bit 1 << N; for example, slot 10 (isMuted) sets 0x400. Only fieldId 0
        // counts as a change. Any other fieldId returns false and leaves the bits alone.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                return onFieldOnePlayableAtomicReferencePlayable(fieldId);
            case 2:
                return onFieldTwoPlayableAtomicReferencePlayable(fieldId);
            case 3:
                return onFieldThreeNumberMoves(fieldId);
            case 4:
                return onFieldFourAlarmMutableLiveData(fieldId);
            case 5:
                return onFieldFiveVisibleProgressAnimation(fieldId);
            case 6:
                return onFieldSixAlarmMutableLiveData(fieldId);
            case 7:
                return onFieldSevenVisibleCountdown(fieldId);
            case 8:
                return onFieldEightAlarmMutableLiveData(fieldId);
            case 9:
                return onFieldNineEnableCoins(fieldId);
            case 10:
                return onFieldTenEnabledMute(fieldId);
            case 11:
                return onFieldElevenVisibleMuteTop(fieldId);
            case 12:
                return onFieldTwelveVisibleMuteBottom(fieldId);
        }
        // Slot numbers outside 0 to 12 are not tracked and report no change.
        return false;
    }

    /**
     * Each helper below handles one slot in the same way and differs only in the bit it sets: slot
     * 1 sets 0x2, slot 2 sets 0x4, and so on up to slot 12, which sets 0x1000.
     */
    public final boolean onFieldOnePlayableAtomicReferencePlayable(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    public final boolean onFieldTwoPlayableAtomicReferencePlayable(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    public final boolean onFieldThreeNumberMoves(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    public final boolean onFieldFourAlarmMutableLiveData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    public final boolean onFieldFiveVisibleProgressAnimation(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onFieldSixAlarmMutableLiveData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        return true;
    }

    public final boolean onFieldSevenVisibleCountdown(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        return true;
    }

    public final boolean onFieldEightAlarmMutableLiveData(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        return true;
    }

    public final boolean onFieldNineEnableCoins(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        return true;
    }

    public final boolean onFieldTenEnabledMute(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        return true;
    }

    public final boolean onFieldElevenVisibleMuteTop(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        return true;
    }

    public final boolean onFieldTwelveVisibleMuteBottom(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1000L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; setting it raises 0x2000, which with 0x4000 forms the
        // 0x6000 part of every value's mask, so all values are re-read from the new model. Any
        // other id returns false and changes nothing.
        if (3 == variableId) {
            this.viewModel = (GamePlayViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the bits under the lock; a change that arrives during the pass sets
        // fresh bits and brings another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GamePlayViewModel viewModel = this.viewModel;
        boolean resultVisible;
        boolean coinsButtonVisible;
        boolean muteButtonVisible;
        float nextAlpha;
        boolean infoVisible;
        float pauseAlpha;
        boolean overlayVisible;
        boolean messageVisible;
        boolean loadingVisible;
        int muteImageRes;
        int pauseButtonState;
        String message;
        String name;
        boolean gameInfoVisible;
        boolean helpVisible;

        // 0x7fff covers bits 0 to 14; when none of them is set, no value is read and the else
        // branch fills in defaults.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            if ((dirtyFlags & 0x6001L) != 0L) {
                // Same shape for every value: a null model gives a null LiveData, which is still
                // registered, and safeUnbox turns a missing Integer or Boolean into 0 or false.
                LiveData pauseButtonStateData = viewModel != null ? viewModel.pauseButtonState : null;
                // Registers this LiveData under slot 0, so its later changes come back through
                // onFieldChange with localFieldId 0 and set 0x1.
                updateLiveDataRegistration(0, pauseButtonStateData);
                pauseButtonState = ViewDataBinding.safeUnbox(pauseButtonStateData != null ? (Integer) pauseButtonStateData.getValue() : null);
            } else {
                pauseButtonState = 0;
            }
            if ((dirtyFlags & 0x6002L) != 0L) {
                LiveData nameData = viewModel != null ? viewModel.name : null;
                updateLiveDataRegistration(1, nameData);
                name = nameData != null ? (String) nameData.getValue() : null;
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                LiveData resultVisibleData = viewModel != null ? viewModel.isResultVisible : null;
                updateLiveDataRegistration(2, resultVisibleData);
                resultVisible = ViewDataBinding.safeUnbox(resultVisibleData != null ? (Boolean) resultVisibleData.getValue() : null);
                // Game info is the opposite of the result: resultVisible true hides gameInfoView
                // and gameInfoText, and a null model gives resultVisible false, so game info is
                // shown.
                gameInfoVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!resultVisible));
            } else {
                resultVisible = false;
                gameInfoVisible = false;
            }
            // Read as a plain field, not LiveData, so no slot watches it; the button only changes
            // after setVariable or invalidateAll sets a 0x6000 bit, and a null model gives false.
            coinsButtonVisible = (dirtyFlags & 0x6000L) != 0L && viewModel != null ? viewModel.isCoinsButtonVisible : false;
            if ((dirtyFlags & 0x6008L) != 0L) {
                LiveData messageData = viewModel != null ? viewModel.message : null;
                updateLiveDataRegistration(3, messageData);
                message = messageData != null ? (String) messageData.getValue() : null;
            } else {
                message = null;
            }
            if ((dirtyFlags & 0x6010L) != 0L) {
                LiveData muteButtonVisibleData = viewModel != null ? viewModel.isMuteButtonVisible : null;
                updateLiveDataRegistration(4, muteButtonVisibleData);
                muteButtonVisible = ViewDataBinding.safeUnbox(muteButtonVisibleData != null ? (Boolean) muteButtonVisibleData.getValue() : null);
            } else {
                muteButtonVisible = false;
            }
            // Bit 0x20 comes from slot 5 (isNextDisabled), and the 0x6000 bits mean the model was
            // set or everything was refreshed.
            long nextDisabledFlags = dirtyFlags & 0x6020L;
            if (nextDisabledFlags != 0L) {
                LiveData nextDisabledData = viewModel != null ? viewModel.isNextDisabled : null;
                updateLiveDataRegistration(5, nextDisabledData);
                boolean nextDisabled = ViewDataBinding.safeUnbox(nextDisabledData != null ? (Boolean) nextDisabledData.getValue() : null);
                if (nextDisabledFlags != 0L) {
                    dirtyFlags |= nextDisabled ? 65536L : 32768L;
                }
                // disabled controls are drawn semi-transparent
                nextAlpha = nextDisabled ? 0.4F : 1.0F;
            } else {
                // This 0 never reaches a view, because the alpha is applied only under the same
                // 0x6020 mask that computes it.
                nextAlpha = 0.0F;
            }
            if ((dirtyFlags & 0x6040L) != 0L) {
                LiveData infoVisibleData = viewModel != null ? viewModel.isInfoVisible : null;
                updateLiveDataRegistration(6, infoVisibleData);
                infoVisible = ViewDataBinding.safeUnbox(infoVisibleData != null ? (Boolean) infoVisibleData.getValue() : null);
            } else {
                infoVisible = false;
            }
            if ((dirtyFlags & 0x6080L) != 0L) {
                LiveData helpVisibleData = viewModel != null ? viewModel.isHelpVisible : null;
                updateLiveDataRegistration(7, helpVisibleData);
                helpVisible = ViewDataBinding.safeUnbox(helpVisibleData != null ? (Boolean) helpVisibleData.getValue() : null);
            } else {
                helpVisible = false;
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                LiveData loadingVisibleData = viewModel != null ? viewModel.isLoadingVisible : null;
                updateLiveDataRegistration(8, loadingVisibleData);
                loadingVisible = ViewDataBinding.safeUnbox(loadingVisibleData != null ? (Boolean) loadingVisibleData.getValue() : null);
            } else {
                loadingVisible = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                LiveData messageVisibleData = viewModel != null ? viewModel.isMessageVisible : null;
                updateLiveDataRegistration(9, messageVisibleData);
                messageVisible = ViewDataBinding.safeUnbox(messageVisibleData != null ? (Boolean) messageVisibleData.getValue() : null);
            } else {
                messageVisible = false;
            }
            long mutedFlags = dirtyFlags & 0x6400L;
            if (mutedFlags != 0L) {
                LiveData mutedData = viewModel != null ? viewModel.isMuted : null;
                updateLiveDataRegistration(10, mutedData);
                boolean muted = ViewDataBinding.safeUnbox(mutedData != null ? (Boolean) mutedData.getValue() : null);
                if (mutedFlags != 0L) {
                    dirtyFlags |= muted ? 262144L : 131072L;
                }
                // A muted value picks the first drawable id and an unmuted one the second; the 0
                // below is never applied, because setImageResource runs only under the same 0x6400
                // mask.
                muteImageRes = muted ? 2131231510 : 2131231319;
            } else {
                muteImageRes = 0;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                LiveData overlayVisibleData = viewModel != null ? viewModel.isOverlayVisible : null;
                updateLiveDataRegistration(11, overlayVisibleData);
                overlayVisible = ViewDataBinding.safeUnbox(overlayVisibleData != null ? (Boolean) overlayVisibleData.getValue() : null);
            } else {
                overlayVisible = false;
            }
            // 0x7000 is the slot 12 bit 0x1000 plus the 0x6000 bits; for example, isPauseDisabled
            // true gives an alpha of 0.4.
            long pauseDisabledFlags = dirtyFlags & 0x7000L;
            if (pauseDisabledFlags != 0L) {
                LiveData pauseDisabledData = viewModel != null ? viewModel.isPauseDisabled : null;
                updateLiveDataRegistration(12, pauseDisabledData);
                boolean pauseDisabled = ViewDataBinding.safeUnbox(pauseDisabledData != null ? (Boolean) pauseDisabledData.getValue() : null);
                if (pauseDisabledFlags != 0L) {
                    dirtyFlags |= pauseDisabled ? 1048576L : 524288L;
                }
                pauseAlpha = pauseDisabled ? 0.4F : 1.0F;
            } else {
                pauseAlpha = 0.0F;
            }
        } else {
            // Nothing below runs in this case, because each view update is guarded by a mask that
            // lies inside 0x7fff.
            message = null;
            name = null;
            messageVisible = false;
            helpVisible = false;
            muteImageRes = 0;
            pauseButtonState = 0;
            muteButtonVisible = false;
            resultVisible = false;
            gameInfoVisible = false;
            nextAlpha = 0.0F;
            infoVisible = false;
            coinsButtonVisible = false;
            pauseAlpha = 0.0F;
            loadingVisible = false;
            overlayVisible = false;
        }
        // Listeners are attached only on a full refresh; they survive a model change because
        // onItemClick reads this.viewModel at click time.
        if ((dirtyFlags & 0x4000L) != 0L) {
            this.closeButton.setOnClickListener(this.closeClickListener);
            this.restartButton.setOnClickListener(this.restartClickListener);
            CommonDataBindingsKt.bindClickListener(this.nextButton, this.nextClickListener, 0);
            this.coinsButton.setOnClickListener(this.coinsClickListener);
            this.startButton.setOnClickListener(this.startClickListener);
        }
        // setAlpha needs API 11 or later; pauseButton and muteButton both take pauseAlpha, so both
        // fade to 0.4 when pausing is disabled.
        if ((dirtyFlags & 0x7000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.pauseButton.setAlpha(pauseAlpha);
            this.muteButton.setAlpha(pauseAlpha);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            // Rebinds the pause click handler whenever pauseButtonState changes, passing that
            // state as the third argument, while nextButton always gets 0.
            CommonDataBindingsKt.bindClickListener(this.pauseButton, this.pauseClickListener, pauseButtonState);
        }
        // nextButton and resultView share nextAlpha, which is 0.4 when isNextDisabled is true and
        // 1.0 otherwise.
        if ((dirtyFlags & 0x6020L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.nextButton.setAlpha(nextAlpha);
            this.resultView.setAlpha(nextAlpha);
        }
        if ((dirtyFlags & 0x6000L) != 0L) {
            CommonDataBindingsKt.setVisible(this.coinsButton, coinsButtonVisible);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            CommonDataBindingsKt.setVisible(this.messageText, messageVisible);
        }
        // The text and the visibility of messageText come from separate slots (3 and 9), so each
        // can update without the other.
        if ((dirtyFlags & 0x6008L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            CommonDataBindingsKt.setVisible(this.infoView, infoVisible);
        }
        if ((dirtyFlags & 0x6010L) != 0L) {
            CommonDataBindingsKt.setVisible(this.muteButton, muteButtonVisible);
        }
        // The mute image follows slot 10 (isMuted), while the mute button's visibility follows
        // slot 4.
        if ((dirtyFlags & 0x6400L) != 0L) {
            CommonDataBindingsKt.setImageResource(this.muteButton, muteImageRes);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            CommonDataBindingsKt.setVisible(this.resultView, resultVisible);
            CommonDataBindingsKt.setVisible(this.gameInfoView, gameInfoVisible);
            CommonDataBindingsKt.setVisible(this.gameInfoText, gameInfoVisible);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            CommonDataBindingsKt.setVisible(this.helpView, helpVisible);
            CommonDataBindingsKt.setVisible(this.helpText, helpVisible);
        }
        if ((dirtyFlags & 0x6002L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            CommonDataBindingsKt.setVisible(this.overlayLayout, overlayVisible);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            CommonDataBindingsKt.setVisible(this.loadingView, loadingVisible);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        switch (sourceId) {
            case 1: {
                BaseNavigationViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onCloseClick();
                }
                break;
            }
            case 2: {
                GamePlayViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onStartClick();
                }
                break;
            }
            case 3: {
                GamePlayViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Records a monitoring event with the current game and level, then emits a
                    // one-shot Event on openCoinsEvent; setValue must run on the main thread,
                    // where click callbacks are delivered.
                    GameLevel level = viewModel.getCurrentLevel();
                    JsGame jsGame = viewModel.jsGame;
                    viewModel.sendMonitoringEvent(new MonitoringEvent.ClickCoinsJs(jsGame, level));
                    MutableLiveData openCoinsEvent = viewModel.openCoinsEvent;
                    openCoinsEvent.setValue(new Event<>(Unit.INSTANCE));
                }
                break;
            }
            case 4: {
                GamePlayViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Sends the restart event first, then restarts by passing the current level
                    // back into startLevel.
                    GameLevel level = viewModel.getCurrentLevel();
                    JsGame jsGame = viewModel.jsGame;
                    viewModel.sendMonitoringEvent(new MonitoringEvent.ClickRestart(jsGame, level));
                    viewModel.startLevel(viewModel.getCurrentLevel());
                }
                break;
            }
            case 5: {
                GamePlayViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPauseClick();
                }
                break;
            }
            case 6: {
                GamePlayViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onNextClick();
                }
                break;
            }
            // Ids other than 1 to 6 are ignored.
            default:
                break;
        }
    }
}

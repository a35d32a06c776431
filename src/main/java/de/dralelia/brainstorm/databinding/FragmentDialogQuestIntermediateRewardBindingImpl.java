/*
 * Binds the quest intermediate reward dialog: it shows the reward's two amounts and a subtitle
 * string from a QuestIntermediateRewardDialogViewModel, and sends the continue and claim taps back
 * to that model. The reward LiveData owns bit 0x1 and the subtitle owns 0x2, while setting the
 * model owns 0x4 and a full refresh owns 0x8. Changes only set bits and ask for a rebind, and
 * executeBindings later re-reads whatever is dirty.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.generated.callback.OnClickListener;
import de.dralelia.brainstorm.ui.event.christmas.dialog.QuestIntermediateRewardDialogViewModel;
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward;
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestReward;

public class FragmentDialogQuestIntermediateRewardBindingImpl extends FragmentDialogQuestIntermediateRewardBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots 5 to 8 of the 9-entry bindings array so these views can be found by
     * id.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131363086, 5);
        viewIndexes.put(2131362880, 6);
        viewIndexes.put(2131362424, 7);
        viewIndexes.put(2131362423, 8);
    }

    public final OnClickListener claimClickListener;
    public final OnClickListener continueClickListener;
    /**
     * The -1 start value is overwritten with 0x8 by invalidateAll at the end of the constructor;
     * later access happens under synchronized(this).
     */
    public long dirtyFlags = -1L;

    public FragmentDialogQuestIntermediateRewardBindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIndexes));
    }

    private FragmentDialogQuestIntermediateRewardBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.claimButton.setTag(null);
        this.continueButton.setTag(null);
        this.primaryAmountText.setTag(null);
        this.secondaryAmountText.setTag(null);
        ConstraintLayout obj0 = (ConstraintLayout) bindings[0];
        obj0.setTag(null);
        setRootTag(view);
        // The ids passed here come back in onItemClick: continue is 1 and claim is 2.
        claimClickListener = new OnClickListener(this, 2);
        continueClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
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
            // 0x8 is included in every mask in executeBindings (0xd, 0xe and 0x8), so it alone
            // forces listeners, text and amounts to be bound.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the reward LiveData and sets 0x1, and slot 1 is the subtitle and sets 0x2;
        // only fieldId 0 counts as a change.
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
                return onFieldOneSubtitle(fieldId);
        }
        return false;
    }

    public final boolean onFieldOneSubtitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; setting it raises 0x4, which lies in both value masks,
        // so the amounts and the subtitle are both re-read.
        if (3 == variableId) {
            this.viewModel = (QuestIntermediateRewardDialogViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestIntermediateRewardDialogViewModel viewModel = this.viewModel;
        int primaryAmount = 0;
        String viewModelSubtitleGetValue = null;
        int secondaryAmount;

        // 0xd is the reward bit plus the model and refresh bits, and 0xe is the subtitle bit plus
        // the same two.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                LiveData viewModelReward = viewModel != null ? viewModel.reward : null;
                updateLiveDataRegistration(0, viewModelReward);
                QuestIntermediateReward viewModelRewardGetValue = viewModelReward != null
                        ? (QuestIntermediateReward) viewModelReward.getValue() : null;
                QuestReward questReward = viewModelRewardGetValue != null ? viewModelRewardGetValue.reward : null;
                // When the model, the reward or its QuestReward is null, both amounts stay 0,
                // because primaryAmount starts at 0 and secondaryAmount is set to 0 here.
                if (questReward != null) {
                    secondaryAmount = questReward.secondaryAmount;
                    primaryAmount = questReward.primaryAmount;
                } else {
                    secondaryAmount = 0;
                }
            } else {
                secondaryAmount = 0;
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                LiveData viewModelSubtitle = viewModel != null ? viewModel.subtitle : null;
                updateLiveDataRegistration(1, viewModelSubtitle);
                // A null subtitle LiveData leaves the text null.
                if (viewModelSubtitle != null) {
                    viewModelSubtitleGetValue = (String) viewModelSubtitle.getValue();
                }
            }
        } else {
            secondaryAmount = 0;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            this.claimButton.setOnClickListener(this.claimClickListener);
            this.continueButton.setOnClickListener(this.continueClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // The subtitle string is written as the text of claimButton.
            TextViewBindingAdapter.setText(this.claimButton, viewModelSubtitleGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // Both amounts are written together whenever the reward slot, the model or a full
            // refresh is dirty.
            CommonDataBindingsKt.setNumberText(this.primaryAmountText, primaryAmount);
            CommonDataBindingsKt.setNumberText(this.secondaryAmountText, secondaryAmount);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        // Id 1 calls onContinueClick and id 2 calls onClaimClick; other ids, or a null model, do
        // nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                QuestIntermediateRewardDialogViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClaimClick();
                }
            }
        } else {
            QuestIntermediateRewardDialogViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onContinueClick();
            }
        }
    }
}

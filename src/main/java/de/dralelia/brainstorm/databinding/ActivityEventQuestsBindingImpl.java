/*
 * Binds an event quests screen to an EventQuestsViewModel. The quests LiveData and the view
 * model's itemsDiffCallback feed the RecyclerView, and the isHintEnabled LiveData drives the image
 * view's visibility. Each LiveData has its own observer slot and dirty bit, and the viewModel
 * variable has a third bit. This lets executeBindings refresh the list and the hint image
 * independently. All bits live in mDirtyFlags, which is guarded by the instance lock and cleared
 * at the start of each bind.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.core.adapter.DataBindingsKt;
import com.aldatra.utils.bindings.CommonDataBindingsKt;
import com.facebook.internal.a_2;

import de.dralelia.brainstorm.ui.event.christmas.EventQuestsViewModel;

import java.util.List;

public class ActivityEventQuestsBindingImpl extends ActivityEventQuestsBinding {

    /**
     * Held by this class rather than the base class; it comes from slot 2 of the bindings array.
     */
    public final ImageView imageView;

    public ActivityEventQuestsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Three slots and no id map: the root at 0, the RecyclerView at 1 and the image at 2 are
        // all found through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ActivityEventQuestsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with the all bit 0x8 and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted. It marks bit 0x4, which both masks in executeBindings include, so
        // the list and the hint are refreshed together.
        if (3 == variableId) {
            this.viewModel = (EventQuestsViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is quests and 1 is
        // isHintEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuests((MutableLiveData<?>) object, fieldId);
            case 1 :
                MutableLiveData<?> viewModelIsHintEnabled = (MutableLiveData<?>) object;
                return onChangeViewModelIsHintEnabled(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuests(MutableLiveData<?> viewModelQuests, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Takes only the field id because the LiveData is read again in executeBindings. Bit 0x2 is in
     * mask 0xe but not in 0xd, so only the hint visibility is refreshed.
     */
    public final boolean onChangeViewModelIsHintEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared in one locked step, so bits set during binding start another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<?> viewModelQuests = null;
        LiveData<?> viewModelIsHintEnabled = null;
        Boolean viewModelIsHintEnabledGetValue = null;
        EventQuestsViewModel viewModel = this.viewModel;
        a_2 viewModelItemsDiffCallback = null;
        boolean viewModelIsHintEnabledGetValueBoolean = false;
        List viewModelQuestsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: a quests change, a new view model or a full invalidate. A
            // hint change alone gives 0x2 & 0xd = 0 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemsDiffCallback
                    viewModelItemsDiffCallback = viewModel.itemsDiffCallback;
                    // read viewModel.quests
                    viewModelQuests = viewModel.quests;
                }
                // Slot 0 follows the current quests LiveData; null unregisters it.
                updateLiveDataRegistration(0, viewModelQuests);


                if (viewModelQuests != null) {
                    // read viewModel.quests.getValue()
                    viewModelQuestsGetValue = (List) viewModelQuests.getValue();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8, the hint counterpart of the mask above; a quests change
            // alone gives 0x1 & 0xe = 0.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isHintEnabled
                    viewModelIsHintEnabled = viewModel.isHintEnabled;
                }
                updateLiveDataRegistration(1, viewModelIsHintEnabled);


                // A null view model, LiveData or value leaves the Boolean null, and safeUnbox then
                // turns it into false before it reaches bindVisibility.
                if (viewModelIsHintEnabled != null) {
                    // read viewModel.isHintEnabled.getValue()
                    viewModelIsHintEnabledGetValue = (Boolean) viewModelIsHintEnabled.getValue();
                }


                // read safeUnbox(viewModel.isHintEnabled.getValue())
                viewModelIsHintEnabledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsHintEnabledGetValue);
            }
        }
        // Uses the same mask as the read above, so the boolean passed on here was computed in this
        // pass.
        if ((dirtyFlags & 0xeL) != 0) {
            CommonDataBindingsKt.bindVisibility(this.imageView, viewModelIsHintEnabledGetValueBoolean);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Passes the list and the diff callback together; both are null when there is no view
            // model.
            DataBindingsKt.submitAdapterItemsAndCallback(this.recyclerView, viewModelQuestsGetValue, viewModelItemsDiffCallback);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.quests
        flag 1 (0x2L): viewModel.isHintEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
}

/*
 * Binds the levels-completed screen to a LevelsCompletedViewModel, wiring four clickable views
 * (back, action, image action and download), each with its own source id. executeBindings sets no
 * data on the views. Bit 0x2 from invalidateAll attaches the four listeners, while bit 0x1 from
 * setVariable only requests a rebind. onItemClick reads the current viewModel at click time and
 * calls the handler for the clicked source id.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class FragmentLevelsCompletedBindingImpl extends FragmentLevelsCompletedBinding implements de.dralelia.brainstorm.generated.callback.OnClickListener.Listener {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 are found by id. Slots 6 and 7 are passed to the superclass; slot 5 is not
        // read here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363086, 5);
        sViewsWithIds.put(2131363015, 6);
        sViewsWithIds.put(2131362445, 7);
    }
    public final de.dralelia.brainstorm.generated.callback.OnClickListener downloadClickCallback;
    public final de.dralelia.brainstorm.generated.callback.OnClickListener imageActionClickCallback;
    public final de.dralelia.brainstorm.generated.callback.OnClickListener actionClickCallback;
    public final de.dralelia.brainstorm.generated.callback.OnClickListener backClickCallback;

    public FragmentLevelsCompletedBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Eight slots, indices 0 to 7: the root, four tagged views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentLevelsCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.btnBack.setTag(null);
        this.btnAction.setTag(null);
        this.imageAction.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.btnDownload.setTag(null);
        setRootTag(root);
        // Source ids map as follows: 1 is download, 2 is back, 3 is image action and 4 is action.
        // onItemClick switches on these same numbers.
        imageActionClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 3);
        actionClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 4);
        backClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 2);
        downloadClickCallback = new de.dralelia.brainstorm.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings acts on.
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the vm variable
        if (3 == variableId) {
            this.viewModel = (de.dralelia.brainstorm.ui.brainover.levelscompleted.LevelsCompletedViewModel) variable;
            synchronized(this) {
                // Setting the view model only schedules a rebind; executeBindings ignores 0x1.
                mDirtyFlags |= 0x1L;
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
        // No observed fields exist, so changes never trigger a rebind from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four listeners are attached together, once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(backClickCallback);
            this.btnAction.setOnClickListener(actionClickCallback);
            this.imageAction.setOnClickListener(imageActionClickCallback);
            this.btnDownload.setOnClickListener(downloadClickCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        // vm
        de.dralelia.brainstorm.ui.brainover.levelscompleted.LevelsCompletedViewModel vm = viewModel;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        // A source id outside 1 to 4 does nothing, and every case does nothing when no view model
        // is set.
        switch(sourceId) {
            case 3: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onImageActionClick();
                }
                break;
            }
            case 1: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    // The monitoring event, built from vm.eventSource, is logged before the
                    // navigation command is posted. Both happen only when a view model is present.
                    vm.logMonitoringEvent(new de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent.ClickBrainOverDownload(vm.eventSource));
                    // Each download click sets a new Event wrapping OpenBrainOverPage.
                    vm.navigationCommandLiveData.setValue(new com.aldatra.utils.Event<>(de.dralelia.brainstorm.ui.brainover.levelscompleted.LevelsCompletedViewModel.NavigationViewCommand.OpenBrainOverPage.INSTANCE));
                }
                break;
            }
            case 2: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.navigateBack();
                }
                break;
            }
            case 4: {
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onActionClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}

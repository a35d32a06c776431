/*
 * Connects a hint dialog's close, shop and watch-video buttons to a MathHintViewModel by posting
 * navigation commands. Each of the three OnClickListener instances carries a source id from 1 to 3
 * and calls back into onCallbackClick. That method reads the current viewModel at click time and
 * sets its navigationCommand to an Event wrapping CloseDialog, GoToShop or WatchVideo. The
 * listeners are attached only on a full invalidate, so replacing the view model needs no rebind of
 * the buttons.
 */
package de.dralelia.brainstorm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.aldatra.utils.Event;
import de.dralelia.brainstorm.R;

import de.dralelia.brainstorm.abstracts.gameplay.hint.MathHintViewModel;
import de.dralelia.brainstorm.generated.callback.OnClickListener;

public class DialogMathHintBindingImpl extends DialogMathHintBinding implements OnClickListener.Listener {

    /**
     * Ids for the two views located by id rather than by tag, placed in slots 4 and 5.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(2131362411, 5);
    }
    // listeners
    public final OnClickListener shopClickListener;
    public final OnClickListener watchVideoClickListener;
    public final OnClickListener closeClickListener;

    public DialogMathHintBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Six slots: the root RelativeLayout at 0, the close image and two buttons at 1 to 3, and
        // the id-mapped views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private DialogMathHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            );
        this.closeButton.setTag(null);
        this.shopButton.setTag(null);
        this.watchVideoButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        shopClickListener = new OnClickListener(this, 2);
        // Source ids must match the cases in onCallbackClick: 1 is close, 2 is shop and 3 is watch
        // video.
        watchVideoClickListener = new OnClickListener(this, 3);
        closeClickListener = new OnClickListener(this, 1);
        // Runs after the listeners exist, because the first bind attaches them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Marks only bit 0x1, which executeBindings ignores. The click callbacks read
        // this.viewModel directly, so a new model takes effect without the listeners being
        // attached again.
        if (3 == variableId) {
            this.viewModel = (MathHintViewModel) variable;
            synchronized(this) {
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
        // No LiveData is observed here, so there are no field changes to handle.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the all bit 0x2 attaches listeners; a change to the view model alone (0x1) binds
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
            this.shopButton.setOnClickListener(shopClickListener);
            this.watchVideoButton.setOnClickListener(watchVideoClickListener);
        }
    }
    // callback impls
    @Override
    public final void onCallbackClick(int sourceId) {
        // When no view model is set, each case does nothing.
        switch(sourceId) {
            case 1: {
                MathHintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Each click posts a new Event, so a repeated click posts a second command
                    // instead of reusing the first.
                    viewModel.navigationCommand.setValue(new Event<>(MathHintViewModel.NavigationViewCommand.CloseDialog.INSTANCE));
                }
                break;
            }
            case 2: {
                MathHintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigationCommand.setValue(new Event<>(MathHintViewModel.NavigationViewCommand.GoToShop.INSTANCE));
                }
                break;
            }
            case 3: {
                MathHintViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.navigationCommand.setValue(new Event<>(MathHintViewModel.NavigationViewCommand.WatchVideo.INSTANCE));
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all
    flag mapping end*/
}

/*
 * Binds one row of the language settings list. The item's AppLanguage chooses a string resource
 * for the title text, and its selected flag both shows and checks the checkbox. The variables are
 * the click listeners (id 1, bit 0x1) and the item (id 2, bit 0x2, via setItem), and invalidateAll
 * sets bit 0x4. executeBindings redraws text and checkbox when bit 0x2 or 0x4 is pending, and
 * attaches the click callback to the inner LinearLayout only on 0x4. A tap then reaches
 * _internalCallbackOnItemClick with the current item.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.generated.callback.OnClickListener;
import de.dralelia.brainstorm.ui.settings.language.SettingsLanguageItemClickListeners;
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage;
import de.dralelia.brainstorm.ui.settings.language.model.LanguageViewItem;

import kotlin.NoWhenBranchMatchedException;

public class ItemLanguageBindingImpl extends ItemLanguageBinding implements OnClickListener.Listener {

    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    public final OnClickListener mCallback5;

    public ItemLanguageBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Four tagged views and no id-only views, so the array has four slots and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the checkbox from slot 3 and the card from slot 0; the LinearLayout
        // and TextView in slots 1 and 2 are held by this class.
        super(bindingComponent, root
            , (CheckBox) bindings[3]
            , (CardView) bindings[0]
            );
        this.selectedCheckBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[2];
        this.mboundView1.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnItemClick; the callback is created
        // before invalidateAll queues the bind that attaches it.
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 both redraws the views and attaches the click callback.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, even the listener-only 0x1 that redraws nothing, keeps this true
            // until the next bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // A listener change sets only bit 0x1, which executeBindings never tests, so no view
        // changes; taps read the field directly and see the new listeners.
        if (1 == variableId) {
            this.onItemClickListeners = (SettingsLanguageItemClickListeners) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (2 == variableId) {
            // Goes through setItem, so both paths mark bit 0x2 and notify property 2.
            setItem((LanguageViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setItem(LanguageViewItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock the setters use means an item set during a bind leaves a fresh
        // bit for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LanguageViewItem item = this.item;
        int languageTitleRes = 0;
        boolean itemSelected = false;
        AppLanguage itemAppLanguage = null;

        // Example: a selected item with GERMANY gets that case's title id and a visible, checked
        // box; an unselected item hides and unchecks it; a null item leaves selected false and the
        // title id at 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (item != null) {
                    itemAppLanguage = item.appLanguage;
                    itemSelected = item.selected;
                }

                // string resource id of the language title
                if (itemAppLanguage != null) {
                    switch (itemAppLanguage) {
                        case ENGLISH:
                            languageTitleRes = 2132017972;
                            break;
                        case GERMANY:
                            languageTitleRes = 2132017974;
                            break;
                        case GREEK:
                            languageTitleRes = 2132017975;
                            break;
                        case SPAIN:
                            languageTitleRes = 2132017981;
                            break;
                        case FRENCH:
                            languageTitleRes = 2132017973;
                            break;
                        case ITALIAN:
                            languageTitleRes = 2132017977;
                            break;
                        case POLAND:
                            languageTitleRes = 2132017978;
                            break;
                        case BRAZILIAN:
                            languageTitleRes = 2132017971;
                            break;
                        case RUSSIAN:
                            languageTitleRes = 2132017979;
                            break;
                        case SLOVAK:
                            languageTitleRes = 2132017980;
                            break;
                        case TURKISH:
                            languageTitleRes = 2132017982;
                            break;
                        case UKRAINIAN:
                            languageTitleRes = 2132017983;
                            break;
                        case INDONESIAN:
                            languageTitleRes = 2132017976;
                            break;
                        case VIETNAM:
                            languageTitleRes = 2132017984;
                            break;
                        default:
                            // Any AppLanguage constant that has no case above throws
                            // NoWhenBranchMatchedException during binding, so each constant needs
                            // its own case.
                            throw new NoWhenBranchMatchedException();
                    }
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Visibility and checked state both follow the flag, so an unselected row hides its
            // checkbox instead of showing it unchecked.
            CommonDataBindingsKt.setVisible(this.selectedCheckBox, itemSelected);
            CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, itemSelected);
            // The int overload of setText treats languageTitleRes as a string resource id, not as
            // text.
            this.mboundView1.setText(languageTitleRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The callback sits on the inner LinearLayout rather than the card root; it is a fixed
            // object, so attaching it once on full invalidation is enough.
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }
    @Override
    public final void _internalCallbackOnItemClick(int sourceId) {
        SettingsLanguageItemClickListeners onItemClickListeners = this.onItemClickListeners;
        LanguageViewItem item = this.item;
        // Only the listeners are null-checked; the item can be null and is passed on unchanged.
        if ((onItemClickListeners) != (null)) {
            onItemClickListeners.onItemClick(item);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

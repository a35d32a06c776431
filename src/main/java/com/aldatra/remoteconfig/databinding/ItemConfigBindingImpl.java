/*
 * Binds one config row: a label with the parameter name, plus either a switch for a boolean value
 * or a text view with the raw value, and passes row clicks to a handler. Setters store the handler
 * or parameter, set a bit in dirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits and updates only the views they cover. Row
 * clicks arrive from OnClickListener as onClick3.
 */
package com.aldatra.remoteconfig.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldatra.remoteconfig.BR;
import com.aldatra.remoteconfig.generated.callback.OnClickListener;
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam;
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType;
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

public class ItemConfigBindingImpl extends ItemConfigBinding implements OnClickListener.Listener {

    // dirty flags: 0x1 handler, 0x2 item, 0x4 initial binding
    public long dirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelView;
    @Nullable
    public final OnClickListener clickCallback;

    public ItemConfigBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects four views by index: 0 the row layout, 1 the label, 2 the switch, 3
        // the value text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private ItemConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwitchCompat) bindings[2]
            , (TextView) bindings[3]
            );
        // All bits are set until invalidateAll below replaces them with the initial-binding bit 4.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        ItemConfigBindingImpl.this.valueSwitch.setTag(null);
        ItemConfigBindingImpl.this.valueText.setTag(null);
        setRootTag(root);
        // One callback instance, attached to the row on the initial binding.
        this.clickCallback = new OnClickListener(this);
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
        synchronized(this) {
                // Assigns rather than ORs: bit 4 alone suffices because executeBindings tests
                // against 6, and 4 & 6 is nonzero, so every view is rebound.
                dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handler == variableId) {
            this.handler = (LocalDebugConfigItemClickListener) variable;
            synchronized(this) {
                // Bit 1 is not among the bits executeBindings tests, so a new handler updates no
                // view; onClick3 reads the current handler when the row is clicked.
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(BR.handler);
            super.requestRebind();
        }
        else if (BR.item == variableId) {
            setParam((LocalDebugConfigParam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setParam(@Nullable LocalDebugConfigParam Param) {
        this.item = Param;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running during binding sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LocalDebugConfigParam Param = item;
        boolean isBooleanType = false;
        String name = null;
        boolean checked = false;
        String value = null;
        boolean valueVisible = false;

        if ((dirtyFlags & 6) != 0) {
            // With a null parameter the label and value text get null, the switch is hidden and
            // unchecked, and the value text is shown.
            if (Param != null) {
                // parseBoolean is true only for "true" in any case, so "TRUE" checks the switch
                // while "1" or null leaves it unchecked; it is computed for every type but seen
                // only for BOOLEAN.
                checked = Boolean.parseBoolean(Param.value);
                value = Param.value;
                name = Param.name;
                if (Param.type == LocalDebugConfigParamType.BOOLEAN) {
                    isBooleanType = true;
                }
            }
            // boolean params are edited with the switch, others show their value as text
            valueVisible = !isBooleanType;
        }
        if ((dirtyFlags & 4) != 0) {
            // Bit 4 is set only in the constructor and invalidateAll, so the listener is attached
            // on full bindings only.
            this.rootLayout.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.labelView, name);
            CommonDataBindingsKt.setVisible(this.valueSwitch, isBooleanType);
            CompoundButtonBindingAdapter.setChecked(this.valueSwitch, checked);
            CommonDataBindingsKt.setVisible(this.valueText, valueVisible);
            TextViewBindingAdapter.setText(this.valueText, value);
        }
    }

    @Override
    public final void onClick3(int sourceId) {
        LocalDebugConfigItemClickListener Handler = handler;
        LocalDebugConfigParam Param = item;

        // Without a handler the click is dropped; a null item is still passed to onItemClick.
        boolean javaLangObjectNull = (Handler) != (null);
        if (javaLangObjectNull) {

            Handler.onItemClick(Param);
        }
    }
}

/*
 * Abstract data-binding holder for a quests screen. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding and keeps the RecyclerView, while the
 * bindable viewModel field is assigned separately after construction.
 */
package de.dralelia.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.ui.christmas.quests.ChristmasEventQuestsViewModel;

public abstract class ActivityChristmasEventQuestsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final RecyclerView questsList;

    @Bindable
    public ChristmasEventQuestsViewModel viewModel;

    public ActivityChristmasEventQuestsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView questsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questsList = questsList;
    }
}

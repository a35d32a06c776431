/*
 * Keeps a RecyclerView adapter's rows in one raw list: replaceItems swaps the whole list and
 * signals a full refresh, and getItemCount reports the list's size. Binding is empty here, so
 * subclasses must override it to fill rows.
 */
package de.dralelia.brainstorm.abstracts;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseHolder> {
    public View.OnClickListener clickListener;
    public final ArrayList items = new ArrayList();

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
    }

    /**
     * A null list leaves the adapter empty rather than failing, and the refresh signal is sent in
     * both cases.
     */
    final public void replaceItems(List list) {
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static abstract class BaseHolder extends RecyclerView.ViewHolder {
        public final Context context;

        public BaseHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
        }
    }

    {
        notifyDataSetChanged();
    }

}

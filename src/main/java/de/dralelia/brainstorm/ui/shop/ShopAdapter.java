/*
 * RecyclerView adapter for the shop list, whose QuickBrainPurchase items sit in the inherited
 * items list. getItemViewType splits items into regular purchases (type 0) and special deals (type
 * 1). onCreateViewHolder makes the matching holder for that type, and onBindViewHolder fills it
 * from the item at the holder's binding position. Every bound row and buy button is tagged with
 * its purchase and gets the inherited clickListener as its click listener, so that listener can
 * read the purchase from the clicked view's tag.
 */
package de.dralelia.brainstorm.ui.shop;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldatra.remoteconfig.R;
import com.aldatra.utils.bindings.CommonDataBindingsKt;

import de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter;
import de.dralelia.brainstorm.config.tests.AbTestManager;
import de.dralelia.brainstorm.models.purchase.QuickBrainPurchase;
import de.dralelia.brainstorm.util.ThemeUtil;

import java.util.Locale;

class ShopAdapter extends BaseRecyclerAdapter {

    /**
     * A marker with no members; both holder types implement it.
     */
    public interface ShopHolder {
    }

    /**
     * Holder for a regular purchase row. It looks up the price text, icon, buy button and overlay
     * once, when the row view is created.
     */
    public static class PurchaseHolder extends BaseRecyclerAdapter.BaseHolder implements ShopHolder {

        public final Button buyButton;

        public final ImageView iconView;

        public final View overlayView;

        public final TextView priceView;

        public PurchaseHolder(final View itemView) {
            super(itemView);
            this.priceView = (TextView) itemView.findViewById(2131362157);
            this.iconView = (ImageView) itemView.findViewById(2131362153);
            this.buyButton = (Button) itemView.findViewById(2131362049);
            this.overlayView = itemView.findViewById(2131361992);
        }
    }

    /**
     * Holder for a special-deal row. Its buy button has the same view id as in PurchaseHolder,
     * while its price and icon views use ids of their own.
     */
    public static class SpecialDealHolder extends BaseRecyclerAdapter.BaseHolder implements ShopHolder {

        public final Button buyButton;

        public final FrameLayout leftFrame;

        public final FrameLayout rightFrame;

        public final TextView priceView;

        public final ImageView iconView;

        public SpecialDealHolder(final View itemView) {
            super(itemView);
            this.priceView = (TextView) itemView.findViewById(2131362156);
            this.leftFrame = (FrameLayout) itemView.findViewById(2131362152);
            this.rightFrame = (FrameLayout) itemView.findViewById(2131361921);
            this.iconView = (ImageView) itemView.findViewById(2131361922);
            this.buyButton = (Button) itemView.findViewById(2131362049);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Returns 1 for special deals and 0 for everything else. These are the only values
        // onCreateViewHolder accepts without throwing.
        boolean isSpecialDeal = ((QuickBrainPurchase) this.items.get(i)).isSpecialDeal();
        int viewType = 0;
        if (isSpecialDeal) {
            viewType = 1;
        }
        return viewType;
    }

    @Override // de.dralelia.brainstorm.abstracts.BaseRecyclerAdapter
    public final void onBindViewHolder(BaseRecyclerAdapter.BaseHolder baseHolder, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                SpecialDealHolder specialDealHolder = (SpecialDealHolder) baseHolder;
                // The item is read at the holder's binding position, not at the position argument
                // i.
                int bindingAdapterPosition = specialDealHolder.getBindingAdapterPosition();
                final QuickBrainPurchase quickBrainPurchase = (QuickBrainPurchase) this.items.get(bindingAdapterPosition);
                FrameLayout leftFrame = specialDealHolder.leftFrame;
                // Both side frames receive the same four rounded-background resources.
                CommonDataBindingsKt.applyBackgroundStyle(leftFrame, 2131166181, 2131100728, 2131165352, 2131100732);
                TextView textView = specialDealHolder.priceView;
                // Special deals show the bare coin count, while regular rows add a trailing plus
                // sign.
                String priceText = String.valueOf(quickBrainPurchase.getCoins());
                textView.setText(priceText);
                FrameLayout rightFrame = specialDealHolder.rightFrame;
                CommonDataBindingsKt.applyBackgroundStyle(rightFrame, 2131166181, 2131100728, 2131165352, 2131100732);
                ImageView imageView = specialDealHolder.iconView;
                imageView.setBackground(ThemeUtil.applyTintColorListAttr(imageView.getContext(), 2131231050, R.attr.colorAccent));
                String str = quickBrainPurchase.extraInfo;
                final Button button = specialDealHolder.buyButton;
                // A non-empty extraInfo replaces the default button label. TextUtils.isEmpty
                // treats null the same as an empty string.
                if (TextUtils.isEmpty(str)) {
                    button.setText(2132017266);
                } else {
                    button.setText(quickBrainPurchase.extraInfo);
                }
                // The button and the whole row carry the same purchase tag and listener, so a tap
                // on either reaches clickListener with that purchase.
                button.setTag(quickBrainPurchase);
                button.setOnClickListener(this.clickListener);
                View itemView = specialDealHolder.itemView;
                itemView.setTag(quickBrainPurchase);
                itemView.setOnClickListener(this.clickListener);
                return;
            }
            // Any other type binds nothing. getItemViewType only returns 0 or 1, so this branch is
            // never reached.
            return;
        }
        PurchaseHolder purchaseHolder = (PurchaseHolder) baseHolder;
        int bindingAdapterPosition2 = purchaseHolder.getBindingAdapterPosition();
        final QuickBrainPurchase quickBrainPurchase2 = (QuickBrainPurchase) this.items.get(bindingAdapterPosition2);
        TextView textView2 = purchaseHolder.priceView;
        Locale locale = Locale.ENGLISH;
        StringBuilder sb = new StringBuilder();
        // Example: a purchase with 500 coins shows "500+".
        sb.append(quickBrainPurchase2.getCoins());
        sb.append('+');
        String priceText2 = sb.toString();
        textView2.setText(priceText2);
        // The label is chosen in this order: ad items always get their own label, even when
        // extraInfo is set. Next comes a non-empty extraInfo, then the default label that special
        // deals also use.
        if (quickBrainPurchase2.isAd()) {
            purchaseHolder.buyButton.setText(2132019028);
        } else if (TextUtils.isEmpty(quickBrainPurchase2.extraInfo)) {
            purchaseHolder.buyButton.setText(2132017266);
        } else {
            purchaseHolder.buyButton.setText(quickBrainPurchase2.extraInfo);
        }
        // The icon resource is chosen by the purchase's enabled flag.
        if (quickBrainPurchase2.enabled) {
            purchaseHolder.iconView.setImageResource(2131231214);
        } else {
            purchaseHolder.iconView.setImageResource(2131231227);
        }
        // The overlay is visible (0) only when the A/B repository enables it and the purchase is
        // enabled. In every other case it is INVISIBLE (4), which hides it but keeps its space in
        // the layout.
        boolean overlayEnabled = AbTestManager.INSTANCE.getRepository().shouldShowBestDeal();
        View view = purchaseHolder.overlayView;
        if (overlayEnabled) {
            if (quickBrainPurchase2.enabled) {
                view.setVisibility(0);
            } else {
                view.setVisibility(4);
            }
        } else {
            view.setVisibility(4);
        }
        View itemView2 = purchaseHolder.itemView;
        itemView2.setTag(quickBrainPurchase2);
        itemView2.setOnClickListener(this.clickListener);
        final Button button2 = purchaseHolder.buyButton;
        button2.setTag(quickBrainPurchase2);
        button2.setOnClickListener(this.clickListener);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Bridges the RecyclerView signature to the BaseHolder overload above. The cast holds
        // because onCreateViewHolder only returns PurchaseHolder or SpecialDealHolder, both
        // BaseHolder subclasses.
        onBindViewHolder((BaseRecyclerAdapter.BaseHolder) holder, i);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gets a SpecialDealHolder and type 0 a PurchaseHolder, each built on the view
        // returned for its own layout id. Any other type throws IllegalArgumentException.
        if (i != 0) {
            if (i != 1) {
                throw new IllegalArgumentException("wrong type");
            }
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558762, viewGroup, false);
            return new SpecialDealHolder(inflate);
        }
        View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131558596, viewGroup, false);
        return new PurchaseHolder(inflate2);
    }

    /**
     * Does no setup of its own; the items list and clickListener come from BaseRecyclerAdapter.
     */
    public ShopAdapter() {
    }
}

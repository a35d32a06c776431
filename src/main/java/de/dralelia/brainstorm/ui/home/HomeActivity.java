/*
 * Runs the home screen. One shared click listener drives the play, love, shop, disable-ad and
 * special-offer buttons, which are animated in, and the screen also raises update and night-mode
 * prompts. Billing state arrives from HomeViewModel through three observers registered in
 * onCreate; the purchase-list observer recomputes the ad and subscription flags, stores them under
 * fixed keys and refreshes the offer views. A notification payload in the launching or a later
 * intent sets openSpecialOffer, which gates showSpecialOfferDialog. Countdown ticking of the offer
 * view is posted in onStart and removed in onStop.
 */
package de.dralelia.brainstorm.ui.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.shared.core.analytics.base.AnalyticsEvent;
import app.shared.core.analytics.base.utils.Extensions;
import app.shared.core.analytics.events.HomeEvents;
import app.shared.core.analytics.events.PurchaseEvents;
import app.shared.core.analytics.events.ScreenEvents;
import app.shared.core.levels.config.LevelsConfigProvider;
import app.shared.core.levels.config.model.LevelsConfig;
import app.shared.core.models.game.GameType;
import app.shared.core.ui.disablead.DisableAdDialog;
import app.shared.core.ui.home.BillingCallbacks;
import app.shared.core.ui.home.HomeViewModel;
import app.shared.core.ui.home.HomeViewModelLoadTask;
import app.shared.core.ui.love.LoveDialog;
import app.shared.core.ui.nightmode.NightModeDialog;
import app.shared.core.ui.specialoffer.SpecialOfferDialog;
import app.shared.core.utils.AnimationHelper;
import app.shared.core.utils.ForceUpdateClickListener;
import app.shared.core.utils.RemindLaterClickListener;
import app.shared.core.utils.UpdateClickListener;
import app.shared.core.utils.analytics.AnalyticsHelper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.a.a.m_2;
import d.a.f0;
import d.a.j1;
import d.a.w;
import d.a.y;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.helpers.CountDownTimerUtils;
import de.dralelia.brainstorm.helpers.FirebaseHelper;
import de.dralelia.brainstorm.models.player.QuickBrainPlayer;
import de.dralelia.brainstorm.onesignal.NotificationPayload;
import de.dralelia.brainstorm.ui.levels.LevelsActivity;
import de.dralelia.brainstorm.ui.settings.SettingsActivity;
import de.dralelia.brainstorm.ui.shop.ShopActivity;
import de.dralelia.brainstorm.ui.subscription.SubscriptionTwoActivity;
import de.dralelia.brainstorm.util.BillingUtils;
import de.dralelia.brainstorm.util.ThemeUtil;
import de.dralelia.brainstorm.widget.SpecialOfferCountdownView;
import de.dralelia.brainstorm.widget.SpecialOfferView;

import f.o.t;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class HomeActivity extends GooglePlayServicesActivity implements BillingCallbacks {

    public static final int DEFAULT_VALUE = 0;
    public View disableAdButton;
    public View groupBottom;
    public View nightModeMoon;
    public SpecialOfferView specialOfferView;
    public HomeViewModel viewModel;

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    @Nullable
    @Override
    public AnalyticsEvent getInitialEvent() {
        return ScreenEvents.Home.INSTANCE.toEvent();
    }

    /**
     * Set only from a notification payload in onCreate or onNewIntent, true when its type is
     * "click_special_offer", and read by showSpecialOfferDialog.
     */
    public boolean openSpecialOffer;

    /**
     * One listener serves every home button by switching on the view id; ids without a case fall
     * to default and do nothing.
     */
    public View.OnClickListener onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.disable_ad:
                    HomeActivity activity = HomeActivity.this;
                    activity.logEvent(HomeEvents.DisableAdClick.INSTANCE.toEvent());

                    h.d.d.r.e_2 remoteConfig = h.d.d.r.e_2.b();
                    // The boolean under this key decides whether the disable-ad button opens
                    // SubscriptionTwoActivity directly or shows DisableAdDialog instead.
                    if (remoteConfig.a("move_to_subscription_from_disable_ad_button")) {
                        activity.startActivity(new Intent(activity, SubscriptionTwoActivity.class));
                    } else {
                        DisableAdDialog disableAdDialog = new DisableAdDialog();
                        disableAdDialog.show(activity.getSupportFragmentManager(), HomeActivity.class.getSimpleName());
                    }

                    break;
                case R.id.love:
                    activity = HomeActivity.this;
                    activity.logEvent(HomeEvents.LoveClick.INSTANCE.toEvent());

                    LoveDialog loveDialog = new LoveDialog();
                    loveDialog.show(activity.getSupportFragmentManager(), HomeActivity.class.getSimpleName());
                    break;
                case R.id.play:
                    activity = HomeActivity.this;

                    activity.logEvent(HomeEvents.PlayClick.INSTANCE.toEvent());

                    LevelsConfigProvider levelsProvider = LevelsConfigProvider.INSTANCE;
                    // With an interval of 3, launches 3, 6 and 9 qualify while 4 and 5 go straight
                    // to levels. The interval must be nonzero, because integer modulo by zero
                    // throws ArithmeticException.
                    LevelsConfig levelConfig = LevelsConfigProvider.getConfig();

                    // non-premium users are offered the subscription on every N-th launch
                    if (!BillingUtils.INSTANCE.isPremiumUser()
                            && levelConfig.isSubscriptionOfferEnabled()
                            && (activity.getLaunchCount() % levelConfig.getSubscriptionOfferInterval()) == 0) {
                        // Both activities start in one call with SubscriptionTwoActivity on top,
                        // so leaving the subscription screen lands on LevelsActivity rather than
                        // back on home.
                        activity.startActivities(
                                new Intent[]{
                                        LevelsActivity.createIntent(activity),
                                        new Intent(activity, SubscriptionTwoActivity.class)
                                }
                        );
                    } else {
                        activity.startActivity(LevelsActivity.createIntent(activity));
                    }

                    break;
                case R.id.shop:
                    activity = HomeActivity.this;
                    activity.logEvent(HomeEvents.ShopClick.INSTANCE.toEvent());

                    Intent shop = new Intent(activity, ShopActivity.class);
                    activity.startActivity(shop);
                    break;
                case R.id.special_offer:
                    activity = HomeActivity.this;
                    // The offer is checked again at click time because the view can still be on
                    // screen after the offer has ended; in that case only a toast appears.
                    if (Extensions.isSpecialOfferActive()) {
                        activity.logEvent(HomeEvents.SpecialOfferClick.INSTANCE.toEvent());
                        // No dialog is added while the activity is finishing.
                        if (!activity.isFinishing()) {
                            SpecialOfferDialog specialOfferDialog = new SpecialOfferDialog();
                            specialOfferDialog.show(activity.getSupportFragmentManager(), HomeActivity.class.getSimpleName());
                        }
                    } else {
                        Toast.makeText(activity, R.string.special_offer_finished,
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void showSpecialOfferDialog() {
        // Proceeds only when all three hold: the sale SKU details are loaded (non-null), a
        // notification asked for the offer, and the activity is not finishing. A missing SKU
        // therefore defers the dialog until the SKU-enabled observer calls this again.
        if (!(this.getSaleDisableAdSkuDetails() == null || !this.openSpecialOffer || this.isFinishing())) {
            FragmentManager fm = getSupportFragmentManager();
            f.m.b.a transaction = new f.m.b.a(fm);
            transaction.d(0, new SpecialOfferDialog(), HomeActivity.class.getSimpleName(), 1);
            transaction.h();
        }
    }

    /**
     * Called from the moon click and from onStart; the dialog is added under the tag "Night Mode".
     */
    public void showNightModeDialog() {
        FragmentManager fm = getSupportFragmentManager();
        f.m.b.a transaction = new f.m.b.a(fm);
        transaction.d(0, new NightModeDialog(), "Night Mode", 1);
        transaction.h();
    }

    @Override
    public SkuDetails getSaleDisableAdSkuDetails() {
        // Looks up details by the SKU string; callers here treat a null result as not yet loaded.
        return viewModel.billingRepository.getSkuDetails("sale_disable_ad");
    }

    public final void updateOfferViews() {
        if (this.disableAdButton != null) {
            // The disable-ad button may be absent from the layout, hence the null check, whereas
            // specialOfferView is used unchecked and must already be found.
            this.disableAdButton.setVisibility(!Assertions.P() ? View.VISIBLE : View.GONE);
        }
        if (Extensions.isSpecialOfferActive()) {
            // The countdown time handed to the view is the configured offer duration plus the
            // value L returns.
            this.specialOfferView.setTime((FirebaseHelper.getSpecialOfferDuration() + Assertions.L()));
            this.specialOfferView.setVisibility(View.VISIBLE);
        } else {
            this.specialOfferView.setVisibility(View.GONE);
        }
    }

    @Override
    public SkuDetails getDisableAdSkuDetails() {
        return viewModel.billingRepository.getSkuDetails("disable_ad");
    }

    @Override
    public void launchPurchaseFlow(String sku) {
        // Only the two disable-ad SKUs start a billing flow; any other string is ignored, and a
        // null sku throws NullPointerException from the string switch.
        switch (sku) {

            case "disable_ad":
                this.viewModel.billingRepository.launchBillingFlow(this, this.getDisableAdSkuDetails());
                break;
            case "sale_disable_ad":
                this.viewModel.billingRepository.launchBillingFlow(this, this.getSaleDisableAdSkuDetails());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three observers below are registered before any views are looked up, and each reacts
        // to a different billing signal from the view model.
        viewModel = getDefaultViewModelProviderFactory().a(HomeViewModel.class);
        viewModel.specialOfferSkuEnabled.observe(this, new t() {
            @Override
            public void onChanged(Object isEnabled) {
                p.a.a.a("HomeActivity").a("getSpecialOfferSkuEnabledLiveData isEnabled = %s", isEnabled);
                // Each change retries the special-offer dialog, since that dialog depends on the
                // sale SKU details being available.
                showSpecialOfferDialog();
            }
        });
        viewModel.disburseNonConsumableEntitlements.observe(this, new t() {
            @Override
            public void onChanged(Object updateUserPurchase) {
                p.a.a.a("HomeActivity").a("getDisburseNonConsumableEntitlements updateUserPurchase = %s", updateUserPurchase);
                Purchase purchase = (Purchase) updateUserPurchase;
                HomeActivity activity = HomeActivity.this;
                String sku = purchase.b();
                // Only the two disable-ad SKUs get a thank-you message; purchases of other SKUs
                // pass through without effect here.
                switch (sku) {
                    case "disable_ad":
                        activity.logEvent(PurchaseEvents.DisableAdPurchased.INSTANCE.toEvent());
                        Snackbar.j(activity.groupBottom,
                                activity.getString(R.string.message_thanks_for_disable_ad), 0).k();
                        break;
                    case "sale_disable_ad":
                        p.a.a.a("HomeBillings").a("handleSpecialOfferPurchase isSpecialOfferBuyingProcess");
                        Assertions.d0("de.dralelia.da.special_offer", true);
                        // The coin reward is read under "special_offer_gold" and truncated to int
                        // before being added to the player and shown in the second message line.
                        int coins = (int) h.d.d.r.e_2.b().c("special_offer_gold");
                        QuickBrainPlayer.addCoins(coins);
                        String thanksMessage = activity.getString(R.string.message_thanks_for_disable_ad);
                        String coinsMessage = activity.getString(R.string.user_get_coins, String.valueOf(coins));
                        Snackbar.j(activity.findViewById(R.id.parent_content),
                                String.format(Locale.ENGLISH, "%s \n%s", thanksMessage, coinsMessage), 0).k();
                        activity.logEvent(PurchaseEvents.SaleDisableAdPurchased.INSTANCE.toEvent());
                        break;
                }
            }
        });
        viewModel.userPurchaseUpdateEvent.observe(this, new t() {
            @Override
            public void onChanged(Object updateUserPurchases) {
                p.a.a.a("HomeActivity").a("getUserPurchaseUpdateEvent updateUserPurchases = %s", updateUserPurchases);
                // Each flag is set to 1 if any purchase in the list matches, so for [disable_ad,
                // some subscription SKU] disabledAd and isSubscribed end true and specialOffer
                // false; an empty list leaves all three false.
                int delBasId = 0;
                int subscriptionStatus = 0;

                boolean disabledAd;
                boolean specialOffer;
                int sub = 0;
                for (Purchase purchase :(List<Purchase>)updateUserPurchases) {
                    p.a.a.a("HomeBillings").a("onPurchasesUpdated = %s", purchase);

                    String sku = purchase.b();
                    // Subscription SKUs are checked first, so they never reach the disable-ad
                    // switch below.
                    if (BillingUtils.getSubscriptionsSkus().contains(sku)) {
                        sub = 1;
                    } else {
                        sku = purchase.b();
                        switch (sku) {
                            case "disable_ad":
                                subscriptionStatus = 1;
                                break;
                            case "sale_disable_ad":
                                delBasId = 1;
                                break;
                        }
                    }
                }

                disabledAd = subscriptionStatus != 0;
                specialOffer = delBasId != 0;
                boolean isSubscribed = sub != 0;
                p.a.a.a("HomeActivity").a("disablesAd = " + disabledAd + " specialOffer = " + specialOffer + " isSubscribed = " + isSubscribed);
                // The first key receives true when any of the three purchase kinds is present, the
                // second only for a subscription.
                Assertions.d0(
                        "de.dralelia.da.delbasid",
                        (disabledAd || specialOffer || isSubscribed)
                );
                Assertions.d0(
                        "de.dralelia.brainstorm.bla_bla_bla_subs",
                        isSubscribed
                );
                // On the first launch, a user for whom P returns true or who is premium has the
                // enabled-games map passed to c0.
                if (isFirstPageLaunch()) {
                    if (Assertions.P() || BillingUtils.INSTANCE.isPremiumUser()) {
                        p.a.a.a("HomeActivity").a("isFirstPageLaunch and user premium, need open games");
                        Assertions.c0(FirebaseHelper.getEnabledGames());
                    }
                }


                // collect the games that are disabled

                Map<GameType, Boolean> enabledGamesMap = FirebaseHelper.getEnabledGames();
                // Keeps only entries whose value is false, in the same iteration order: {A:true,
                // B:false} gives {B:false}.
                Map disabledGamesMap = new LinkedHashMap();

                for (Map.Entry<GameType, Boolean> entry : enabledGamesMap.entrySet()) {
                    if (!((Boolean) entry.getValue())) {
                        disabledGamesMap.put(entry.getKey(), entry.getValue());
                    }
                }

                // A user counts as in the subscription flow when at least one game is disabled;
                // the flag is sent as the string "true" or "false".
                boolean isSubscriptionFlowUser = !disabledGamesMap.isEmpty();
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AnalyticsHelper.context);
                analytics.a.i(null, "subscription_flow", String.valueOf(isSubscriptionFlowUser), false);
                p.a.a.a("AnalyticsHelper").a("isSubscriptionFlowUser = " + isSubscriptionFlowUser);
                // Offer views are refreshed last, after the purchase flags above have been
                // written.
                updateOfferViews();
            }
        });

        // TextUtils.equals tolerates a null type, which yields false; without a payload the flag
        // keeps its default false.
        NotificationPayload notificationPayload = getIntent().getParcelableExtra("extra_notification_payload");
        if (notificationPayload != null) {
            openSpecialOffer = TextUtils.equals(notificationPayload.getType(), "click_special_offer");
        }

        // Both views must be found before updateOfferViews runs below, since that method reads
        // them.
        specialOfferView = findViewById(R.id.special_offer);
        disableAdButton = findViewById(R.id.disable_ad);
        disableAdButton.setBackground(ThemeUtil.applyTintColorListAttr(this, R.drawable.circle_shape, R.attr.actionButtonColor));

        View toolbarContainer = findViewById(R.id.toolbar_container);

        final View play = findViewById(R.id.play);
        play.setBackground(ThemeUtil.applyTintColorListAttr(this, R.drawable.circle_shape, R.attr.actionButtonColor));
        final View love = findViewById(R.id.love);
        love.setBackground(ThemeUtil.applyTintColorListAttr(this, R.drawable.circle_shape, R.attr.actionButtonColor));

        disableAdButton.setOnClickListener(onButtonClickListener);

        specialOfferView.setOnClickListener(onButtonClickListener);

        play.setOnClickListener(onButtonClickListener);

        final View shop = findViewById(R.id.shop);
        shop.setOnClickListener(onButtonClickListener);
        shop.setBackground(ThemeUtil.applyTintColorListAttr(this, R.drawable.circle_shape, R.attr.actionButtonColor));
        love.setOnClickListener(onButtonClickListener);
        updateOfferViews();

        groupBottom = findViewById(R.id.groupBottom);

        // These three start 1000 px below their place and slide up over 800 ms together; the play
        // button fades in instead.
        View[] bottomViews = new View[]{disableAdButton, love, shop};

        // slide the bottom buttons up from below the screen
        ArrayList<Animator> bottomAnimators = new ArrayList<>(3);
        for (View bottomView : bottomViews) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(bottomView, View.TRANSLATION_Y, 1000f, 0f);
            animator.setDuration(800);
            animator.setInterpolator(new f.n.a.a.c_2());
            bottomAnimators.add(animator);
        }
        AnimatorSet bottomAnimatorSet = new AnimatorSet();
        bottomAnimatorSet.playTogether(bottomAnimators);
        bottomAnimatorSet.start();

        // The bottom group is moved down at once, and its property animation starts on its own
        // without an explicit start call.
        if (groupBottom != null) {
            groupBottom.setTranslationY(1000);
            groupBottom.animate()
                    .setDuration(800)
                    .translationY(0)
                    .setInterpolator(new f.n.a.a.c_2())
            ;
        }

        AnimationHelper.fade(play, 800, 0.0F, 1.0F);
        // The offer view fades in only if updateOfferViews left it visible.
        if (specialOfferView.getVisibility() != View.GONE) {
            AnimationHelper.fade(specialOfferView, 800, 0.0F, 1.0F);
        }

        toolbarContainer.setVisibility(View.VISIBLE);
        // The toolbar drops in from 300 px above over 900 ms, slightly longer than the buttons.
        toolbarContainer.setTranslationY(-300);
        toolbarContainer.animate()
                .setDuration(900)
                .translationY(0)
                .setInterpolator(new f.n.a.a.c_2())
        ;

        nightModeMoon = findViewById(R.id.nightModeMoon);
        boolean uiDark = ThemeUtil.isUIDark(this);
        // The moon and its title are hidden when the UI is already dark or when B returns true for
        // the promote-night-mode key; otherwise both are shown.
        int nightModeVisibility = uiDark || Assertions.B("de.dralelia.promote_night_mode", false) ? View.GONE : View.VISIBLE;
        nightModeMoon.setVisibility(nightModeVisibility);
        findViewById(R.id.nightModeTitle).setVisibility(nightModeVisibility);

        nightModeMoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNightModeDialog();
            }
        });

        // The moon rocks between -15 and 15 degrees, reversing every second with no end.
        ObjectAnimator nightModeAnimator = ObjectAnimator.ofFloat(nightModeMoon, View.ROTATION, -15f, 15f);
        nightModeAnimator.setDuration(1000);
        nightModeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        nightModeAnimator.setRepeatCount(ValueAnimator.INFINITE);
        nightModeAnimator.start();
        int app_version_code = 156;
        int force_update_min_version = (int) h.d.d.r.e_2.b().c("force_update_min_version");
        int force_update_current_version = (int) h.d.d.r.e_2.b().c("force_update_current_version");
        f.b.c.f_2.a persistent_dialog = new f.b.c.f_2.a(this);
        persistent_dialog.a.d = getResources().getString(R.string.update_app);
        persistent_dialog.a.f = getResources().getString(R.string.update_new_version_available);

        // The two dialog branches cannot both run: this one needs 156 below the minimum version,
        // the next needs 156 at or above it. With minimum 160 only this forced dialog appears.
        if (app_version_code < force_update_min_version) {
            persistent_dialog.a.g = getString(R.string.update_app_update);
            persistent_dialog.a.h = new ForceUpdateClickListener(this);
            persistent_dialog.a().show();
        }

        // With minimum 150 and current 160, the value 156 falls between them, so the dialog offers
        // both update and remind-later buttons; at 160 or more nothing is shown.
        boolean persistent = (app_version_code >= force_update_min_version) && (app_version_code < force_update_current_version);
        if (persistent) {
            persistent_dialog.a.g = getString(R.string.update_app_update);
            persistent_dialog.a.h = new UpdateClickListener(this);
            persistent_dialog.a.i = getString(R.string.update_app_remind_me_later);
            persistent_dialog.a.j = new RemindLaterClickListener();
            persistent_dialog.a().show();
        }

        // resolve the view model's coroutine scope, creating and storing it on first use
        HomeViewModel homeViewModel = viewModel;
        y scope = (y) homeViewModel.c("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY");
        if (scope == null) {
            j1 job = new j1(null);
            w dispatcher = f0.a;
            k.p.f_2 coroutineContext = k.p.f_2.a.a_2.d(job, m_2.b.z());
            scope = (y) homeViewModel.e("androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY", new f.o.c_2(coroutineContext));
        }
        // The load task receives the same view model whose scope was resolved above, and runs in
        // that scope.
        Extensions.launch(scope, f0.b_3, null, new HomeViewModelLoadTask(homeViewModel, null), 2, null);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        // The home menu is inflated before the superclass result is returned, so the settings item
        // is present.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("HomeActivity", "onNewIntent");
        // setIntent makes later getIntent calls see this intent. A new intent without a payload
        // leaves openSpecialOffer at its previous value before the dialog is retried.
        setIntent(intent);
        NotificationPayload notificationPayload = intent.getParcelableExtra("extra_notification_payload");
        if (notificationPayload != null) {
            openSpecialOffer = TextUtils.equals(notificationPayload.getType(), "click_special_offer");
        }
        this.showSpecialOfferDialog();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {
        int i = item.getItemId();
        switch (i) {
            // The settings item is consumed here by returning true; every other item goes to the
            // superclass.
            case R.id.action_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SpecialOfferCountdownView countdownView = specialOfferView.countdownView;
        // Ticking is posted only when the countdown has an end time, and onStop removes the same
        // runnable, so ticks stop while the screen is not visible.
        if (countdownView.endTime != null) {
            CountDownTimerUtils timer = countdownView.timer;
            CountDownTimerUtils.handler.post(timer.tickRunnable);
        }
        if (!ThemeUtil.isUIDark(this) && !Assertions.B("de.dralelia.promote_night_mode", false)) {
            int dialog_night_mode_show_on_launch = ((int) h.d.d.r.e_2.b().c("dialog_night_mode_show_on_launch"));
            p.a.a.a("HomeActivity").a("tryShowNightModeDialog whenLaunch = %s", dialog_night_mode_show_on_launch);
            // With a configured value of 5 the dialog shows on launches 5, 10 and 15; a value of 0
            // would make the modulo throw ArithmeticException.
            if (getLaunchCount() % dialog_night_mode_show_on_launch == 0) {
                showNightModeDialog();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        CountDownTimerUtils timer = specialOfferView.countdownView.timer;
        // Removes the tick runnable posted in onStart from the shared handler.
        CountDownTimerUtils.handler.removeCallbacks(timer.tickRunnable);
        CountDownTimerUtils.handler.removeCallbacks(null);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home;
    }
}

/*
 * Shows the player's coins, experience, level progress and Google Play Games identity, and lets
 * the user sign in or out, open the shop, rate the app or go back. onCreate binds every view
 * before its first updatePlayerViews call, and onStart refreshes the numeric stats each time the
 * screen becomes visible. The sign-in and sign-out callbacks from GooglePlayServicesActivity
 * redraw the player views from the shared static currentPlayer. After sign-in, the user record is
 * either fetched by device id when no user id is stored, or sent to the server and reconciled.
 */
package de.dralelia.brainstorm.ui.player;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.shared.model.level.PlayerLevelInfo;
import app.core.shared.network.UserRepository;
import app.core.shared.services.data.BannerAd;
import app.core.shared.services.data.prefs.UserSettings;
import app.core.shared.services.events.AnalyticsEvent;
import app.core.shared.services.events.GameOverResult;
import app.core.shared.signin.SignOutListener;
import app.core.shared.ui.rating.RateDialog;
import app.core.shared.ui.user.UserUpdateListener;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Player;
import com.google.android.gms.tasks.Task;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.models.player.QuickBrainPlayer;
import de.dralelia.brainstorm.models.user.User;
import de.dralelia.brainstorm.ui.shop.ShopActivity;
import de.dralelia.brainstorm.util.PlayersImageUtils;
import de.dralelia.brainstorm.util.ThemeUtil;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PlayerStatsActivity extends GooglePlayServicesActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;

    public TextView coinsText;

    public TextView experienceText;

    public TextView userNameText;

    public TextView progressExperienceText;

    public TextView progressLevelText;

    public ImageView playerImage;

    public ProgressBar levelsProgress;

    public View loginButton;

    public TextView loginText;

    public TextView loginDescription;

    public View backButton;

    @Override
    public int getBaseLayoutId() {
        return R.layout.base_layout_empty;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_person_stats;
    }

    @Override
    public boolean hasCustomToolbar() {
        return true;
    }

    @Override
    @Nullable
    public BannerAd getBannerAd() {
        return GameOverResult.PlayerStats.INSTANCE.getBannerAd();
    }

    @Override
    public void onSignedOut() {
        super.onSignedOut();
        updatePlayerViews();
    }

    @Override
    public void onPlayerSignedIn(@NotNull Player player) {
        updatePlayerViews();

        // A stored user id of 0 counts as having no server account yet. In that case the record is
        // looked up by the device's ANDROID_ID and the reply goes to UserUpdateListener, instead
        // of an update being sent.
        if (UserSettings.getUserId() == 0) {
            /*get user*/
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Call<User> call = UserRepository.INSTANCE.getApi().getUser(deviceId);
            call.enqueue(new UserUpdateListener(this));
        } else {
            updateUserOnServer();
        }
    }

    public void updatePlayerViews() {
        // Reads the static currentPlayer that GooglePlayServicesActivity keeps. A null value means
        // signed out, which shows the placeholder image, clears the name, switches the button to
        // the login text and shows the description.
        Player player = GooglePlayServicesActivity.currentPlayer;

        if (player != null) {
            // The image load is skipped while the activity is finishing, so no load starts for a
            // screen that is closing. The text views are still updated.
            if (!isFinishing()) {
                PlayersImageUtils.loadPlayerImageNoAnimation(this, player.u(), playerImage);
            }
            userNameText.setText(player.e());
            loginText.setText(R.string.user_logout);
            loginDescription.setVisibility(View.GONE);

        } else {
            playerImage.setImageResource(R.drawable.ic_news_year_player_placeholder);
            loginDescription.setVisibility(View.VISIBLE);
            loginText.setText(R.string.user_login);
            userNameText.setText("");
        }
    }

    /**
     * Builds a User from the stored id, the player's data and the local values of
     * Preconditions.x() and Preconditions.y(), then sends it with updateUser. A response can only
     * move the local values upward. Nothing is sent when no player is signed in.
     */
    public void updateUserOnServer() {
        Player player = GooglePlayServicesActivity.currentPlayer;

        if (player != null) {
            final int id = UserSettings.getUserId();
            String name = player.e();
            int experience = Preconditions.x();
            int coins = Preconditions.y();
            String email = player.Q1();

            User user = new User(id, name, experience, coins, email);
            Call<User> call = UserRepository.INSTANCE.getApi().updateUser(user);
            call.enqueue(new Callback<User>() {

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    Log.d("PlayerStatsActivity", "onFailure user updating");
                }

                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    Log.d("PlayerStatsActivity", "onResponse user updated");
                    User user = response.body();
                    // A null body leaves the local values alone. Each server value is applied only
                    // when it is higher than the local one: with local coins 50 and server coins
                    // 80, Y(80) is called; with server coins 30, nothing changes.
                    if (user != null) {
                        if (Preconditions.y() < user.getCoins()) {
                            Preconditions.Y(user.getCoins());
                        }

                        if (Preconditions.x() < user.getExperience()) {
                            Preconditions.W(user.getExperience());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coins_container:
                trackEvent(AnalyticsEvent.CoinsClick.INSTANCE.build());
                // The shop is started for a result, with request code 11.
                startActivityForResult(new Intent(this, ShopActivity.class), 11);
                break;

            case R.id.bt_login:
                // One button does both jobs. With no current player it starts sign-in with request
                // code 9001. Otherwise it signs out through the Google sign-in client and hands
                // completion to a SignOutListener that wraps this activity.
                if (GooglePlayServicesActivity.currentPlayer == null) {
                    trackEvent(AnalyticsEvent.LoginClick.INSTANCE.build());
                    startSignIn(9001);
                } else {
                    trackEvent(AnalyticsEvent.LogoutClick.INSTANCE.build());
                    n.a.a.a("GooglePlayActivity").a("signOut()");
                    // isSignedIn is checked separately from currentPlayer. When it is false, the
                    // code only logs and does not call the client's signOut.
                    if (!isSignedIn()) {
                        n.a.a.b("signOut() called, but was not signed in!");
                    } else {
                        GoogleSignInClient client = googleSignInClient;
                        if (client != null) {
                            // Both the client and the returned task are null-checked before the
                            // listener is attached, so a missing client skips the sign-out without
                            // throwing.
                            Task task = client.signOut();
                            if (task != null) {
                                task.b(this, new SignOutListener<>(this));
                            }
                        }
                    }
                }
                break;
            case R.id.ic_back_button:
                trackEvent(AnalyticsEvent.BackClick.INSTANCE.build());
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        coinsText = findViewById(R.id.coins);
        experienceText = findViewById(R.id.experience);
        userNameText = findViewById(R.id.user_name);
        progressExperienceText = findViewById(R.id.progress_experience);
        progressLevelText = findViewById(R.id.progress_level);
        playerImage = findViewById(R.id.image_player);
        levelsProgress = findViewById(R.id.levels_progress);
        loginButton = findViewById(R.id.bt_login);
        // The button background is tinted from the theme attribute actionButtonColor, so its color
        // follows the active theme.
        loginButton.setBackground(ThemeUtil.applyTintColorListAttr(this, R.drawable.background_button_default, R.attr.actionButtonColor));
        loginText = findViewById(R.id.tv_user_login);
        loginDescription = findViewById(R.id.loginDescription);
        backButton = findViewById(R.id.ic_back_button);

        loginButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        findViewById(R.id.coins_container).setOnClickListener(this);

        // This call must come after every findViewById above, because updatePlayerViews uses these
        // fields. A player who is already signed in is shown at once.
        updatePlayerViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_person, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int iId = item.getItemId();
        if (iId == R.id.action_rate) {

            // The activity's simple class name is used as the fragment tag for the rating dialog.
            new RateDialog().show(getSupportFragmentManager(), PlayerStatsActivity.class.getSimpleName());

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stats are read in onStart rather than onCreate, so values changed while another screen
        // was in front, such as the shop, are shown again when this one returns.
        int coins = Preconditions.y();
        int experience = Preconditions.x();
        coinsText.setText(String.valueOf(coins));
        experienceText.setText(String.valueOf(experience));

        PlayerLevelInfo levels = QuickBrainPlayer.getInstance().getLevelInfo();
        int currentLvl = levels.currentLevel.number;
        // On the last level the label gets a MAX prefix. For example, if the current and last
        // level are both 10, it shows "MAX " followed by the user_level string for 10.
        boolean isLast = currentLvl == levels.lastLevel.number;
        if (isLast) {
            progressLevelText.setText(String.format(Locale.ENGLISH, "MAX %s", getString(de.dralelia.brainstorm.R.string.user_level, String.valueOf(currentLvl))));
        } else {
            progressLevelText.setText(getString(de.dralelia.brainstorm.R.string.user_level, String.valueOf(currentLvl)));
        }
        progressExperienceText.setText(String.format(Locale.ENGLISH, "%s / %s Xp",
            Preconditions.x(),
            levels.currentLevel.experience)
        );
        // The bar's maximum is the current level's experience value, and its progress is the same
        // Preconditions.x() number shown before the slash above. For example, 120 / 200 Xp fills
        // the bar to 60%, and ProgressBar clamps any value above the maximum.
        levelsProgress.setMax(levels.currentLevel.experience);
        levelsProgress.setProgress(Preconditions.x());

    }
}

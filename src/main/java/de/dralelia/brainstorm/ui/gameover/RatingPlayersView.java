/*
 * Shows a leaderboard summary on the game-over screen: up to three player rows, a separator, and a
 * line giving the share of players the current player is placed against. prepareData asks the host
 * GooglePlayServicesActivity for the current player's score, the top scores and the leaderboard
 * metadata, handing it the objects g, h and i built on this view. The three public update methods
 * take those kinds of data in any order. Each score goes to a row chosen by its rank, and the
 * shared rank and numScores fields hold back the percentage line until both are known.
 */
package de.dralelia.brainstorm.ui.gameover;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;

import java.util.Locale;

public class RatingPlayersView extends FrameLayout {

    public final static int POSITION_ONE = 1;
    public final static int POSITION_SECOND = 2;
    public final static int POSITION_THIRTY = 3;
    private final static String TAG = "RatingPlayersView";

    private TextView firstName;
    private TextView firstPosition;
    private TextView firstScore;
    private ImageView firstImage;

    private TextView secondName;
    private TextView secondPosition;
    private TextView secondScore;
    private ImageView secondImage;

    private TextView thirtyName;
    private TextView thirtyPosition;
    private TextView thirtyScore;
    private ImageView thirtyImage;

    private TextView placePercent;
    private View separator;

    /**
     * Zero means not yet known; updatePercent shows nothing while either value is zero.
     */
    private long rank = 0;
    private long numScores = 0;

    public RatingPlayersView(@NonNull Context context) {
        super(context);
        init();
    }

    public RatingPlayersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatingPlayersView(@NonNull Context context
            , @Nullable AttributeSet attrs
            , @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void prepareData() {
        loadScores();
    }

    public void updateCurrentPlayer(LeaderboardScore leaderboardScore) {
        if (leaderboardScore != null) {
            updateScores(leaderboardScore);
        }
    }

    public void updateTopPlayers(LeaderboardScoreBuffer leaderboardScoreBuffer) {
        // At least three entries are needed; the first two fill rows one and two through
        // updateScores, which places a score by its rank.
        if (leaderboardScoreBuffer != null && leaderboardScoreBuffer.getCount() > 2) {
            LeaderboardScore score1 = leaderboardScoreBuffer.get(0);
            updateScores(score1);

            LeaderboardScore score2 = leaderboardScoreBuffer.get(1);
            updateScores(score2);

            // When the current player is among the top two, their own row is not needed, so the
            // separator goes and the third row shows the next entry. This needs a fourth entry, so
            // a buffer of exactly three leaves the third row as it was.
            if (isYou(score1) || isYou(score2)) {
                separator.setVisibility(GONE);
                if (leaderboardScoreBuffer.getCount() > 3) {
                    updateScores(leaderboardScoreBuffer.get(2));
                }
            }
        }
    }

    public void updateCurrentGameScore(LeaderboardBuffer leaderboards) {
        // The break leaves only the variant loop, so every leaderboard is scanned and the last one
        // with a public all-time variant sets numScores.
        for (int l = 0; l < leaderboards.getCount(); l++) {
            for (LeaderboardVariant leaderboardVariant : leaderboards.get(l).getVariants()) {
                if (leaderboardVariant.getCollection() == LeaderboardVariant.COLLECTION_PUBLIC && leaderboardVariant.getTimeSpan() == LeaderboardVariant.TIME_SPAN_ALL_TIME) {
                    numScores = leaderboardVariant.getNumScores();
                    updatePercent();
                    break;
                }
            }

        }
    }

    private void loadScores() {
        // Outside a GooglePlayServicesActivity nothing is requested and the rows keep their layout
        // defaults.
        if(getContext() instanceof GooglePlayServicesActivity) {
            GooglePlayServicesActivity googlePlayServicesActivity = (GooglePlayServicesActivity) getContext();
            googlePlayServicesActivity.getCurrentPlayerLeaderboardScore(new g(this));
            googlePlayServicesActivity.getTopPlayers(new h(this));
            googlePlayServicesActivity.getCurrentGameScoreInformation(new i(this));
        }
    }

    private void updatePercent() {
        // Example: rank 15 of 200 players gives 15 / 200 * 100 = 7.5, rounded up to 8, so 92 is
        // shown if it exceeds the remote minimum; ranks 1 and 2 get their own texts without that
        // check.
        if (rank > 0 && numScores > 0) {
            placePercent.setVisibility(VISIBLE);
            // share of players ranked below the current one, in percent
            int place = (int) Math.ceil(rank / (double) numScores * 100);
            String percentText = null;
            if (rank == 1) {
                percentText = getContext().getString(2131624254);
            } else if (rank == 2) {
                percentText = getContext().getString(2131624255);
            } else if (100 - place > (int) FirebaseRemoteConfig.getInstance().getLong("scores_min_percent_of_players")) {
                percentText = String.format(Locale.getDefault(), getContext().getString(2131624253), 100 - place);
            } else {
                // INVISIBLE rather than GONE keeps the line's space in the layout.
                placePercent.setVisibility(INVISIBLE);
            }
            if (percentText != null) {
                placePercent.setText(percentText);
            }
        }
    }

    private void init() {
        // Inflates the layout into this FrameLayout before the lookups; every constructor runs
        // this, and the update methods depend on the fields it sets.
        inflate(getContext(), 2131361903, this);

        firstImage = (ImageView) findViewById(R.id.first_image);
        firstName = (TextView) findViewById(R.id.first_name);
        firstPosition = (TextView) findViewById(R.id.first_pos);
        firstScore = (TextView) findViewById(R.id.first_score);

        secondImage = (ImageView) findViewById(R.id.second_image);
        secondName = (TextView) findViewById(R.id.second_name);
        secondPosition = (TextView) findViewById(R.id.second_pos);
        secondScore = (TextView) findViewById(R.id.second_score);

        thirtyImage = (ImageView) findViewById(R.id.thirty_image);
        thirtyPosition = (TextView) findViewById(R.id.thirty_pos);
        thirtyScore = (TextView) findViewById(R.id.thirty_score);
        thirtyName = (TextView) findViewById(R.id.thirty_name);

        separator = findViewById(R.id.v_separator);
        placePercent = (TextView) findViewById(R.id.tv_place_percent);
    }

    private void updateScores(LeaderboardScore score) {
        if (score != null) {
            // Only the current player's own score, in whichever slot it lands, sets the rank
            // behind the percentage; an unranked score (-1) leaves it unchanged.
            if (isYou(score) && score.getRank() != -1) {
                rank = score.getRank();
                updatePercent();
            }
            // Ranks 1 and 2 go to the top rows; any other rank, 3 and above or -1, lands in the
            // third row, so a later score placed there overwrites an earlier one.
            switch ((int) score.getRank()) {
                case POSITION_ONE:
                    loadImage(firstImage, score.getScoreHolderIconImageUrl());
                    firstName.setText(getDisplayName(score));
                    firstPosition.setText(score.getDisplayRank());
                    firstScore.setText(score.getDisplayScore());
                    break;
                case POSITION_SECOND:
                    loadImage(secondImage, score.getScoreHolderIconImageUrl());
                    secondName.setText(getDisplayName(score));
                    secondPosition.setText(score.getDisplayRank());
                    secondScore.setText(score.getDisplayScore());
                    break;
                default:
                    loadImage(thirtyImage, score.getScoreHolderIconImageUrl());
                    thirtyName.setText(getDisplayName(score));
                    // A rank of -1 shows "?".
                    if (score.getRank() != -1) {
                        // Unlike the top rows, which show the display rank text, this row shows
                        // the raw rank number.
                        thirtyPosition.setText(String.valueOf(score.getRank()));
                    } else {
                        thirtyPosition.setText("?");
                    }
                    thirtyScore.setText(score.getDisplayScore());
                    break;
            }
        }
    }

    private void loadImage(ImageView imageView, String url) {
        Context context = getContext();
        // Images are requested only while the host activity is neither finishing nor destroyed;
        // before API 17 isDestroyed is not called and counts as false.
        if (context != null && context instanceof Activity) {
            boolean isFinishing = ((Activity) context).isFinishing();
            boolean isDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    ? ((Activity) context).isDestroyed() : false;
            if (!isFinishing && !isDestroyed) {
                // Glide loads the image at url into imageView.
                com.bumptech.glide.c_2.f(getContext())
                        .f(url)
                        .a(com.bumptech.glide.f.d_2.cI().cR())
                        .a(com.bumptech.glide.c.d.c.b_2.cn())
                        .a(imageView);
            }
        }
    }

    private boolean isYou(LeaderboardScore score) {
        boolean result = false;
        if (score != null) {
            // This requires the context to be a GooglePlayServicesActivity. A player counts as
            // "you" only when both the display name and the hi-res image URL match (two missing URLs
            // match).
            GooglePlayServicesActivity googlePlayServicesActivity = (GooglePlayServicesActivity) getContext();
            Player player = googlePlayServicesActivity.getGooglePlayer();
            // Without a player object nobody matches, so false is returned.
            if (player != null) {
                result = player.getDisplayName().equals(score.getScoreHolderDisplayName())
                        && TextUtils.equals(player.getHiResImageUrl(), score.getScoreHolderHiResImageUrl());
            }
        }
        return result;
    }

    private String getDisplayName(LeaderboardScore score) {
        // The current player's row shows a fixed string resource instead of their own name.
        return isYou(score) ? getContext().getString(2131624191) : score.getScoreHolderDisplayName();
    }
}

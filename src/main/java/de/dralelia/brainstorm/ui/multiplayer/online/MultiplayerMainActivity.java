/*
 * Runs an online two-player quiz match over Play Games real-time rooms, from sign-in through room
 * setup, play and the result screen. Sign-in creates the room and invitation clients, and a player
 * then starts a quick game, invites players or accepts an invitation, while the room callbacks
 * move the UI between the wait, game and game-over screens. The participant chosen as host
 * serializes the questions to JSON and sends them to every other participant; each guest waits on
 * a timer until those bytes arrive, parses them and opens the game fragment. During play every
 * answer bumps local counters and broadcasts a three-byte score message, and received messages
 * fill playerScores. A final 'F' message, the local game ending or a peer leaving runs finishGame,
 * which picks the result, stores win/draw/lose counts and grants rewards.
 */
package de.dralelia.brainstorm.ui.multiplayer.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.shared.core.analytics.base.AnalyticsEvent;
import app.shared.core.analytics.events.MultiplayerEvent;
import app.shared.core.analytics.events.ScreenEvent;
import app.shared.core.progress.events.GameType;
import app.shared.core.progress.events.types.MultiplayerGameEvent;
import app.shared.core.progress.rewards.RewardHelper;
import app.shared.core.tasks.SafeSuccessListener;
import app.shared.core.ui.multiplayer.online.GameEventListener;
import app.shared.core.ui.multiplayer.online.GameFragment;
import app.shared.core.ui.multiplayer.online.MultPendingSuccessListener;
import app.shared.core.ui.multiplayer.online.PendingQuestionsMessageCallback;
import app.shared.core.ui.multiplayer.online.PlayerScore;
import app.shared.core.ui.multiplayer.online.QuestionsRealTimeMessageSentCallback;
import app.shared.core.ui.multiplayer.online.SignInSuccessListener;
import app.shared.core.ui.multiplayer.online.TimerSubscriber;
import app.shared.core.ui.multiplayer.online.ToastFailureListener;
import app.shared.core.ui.multiplayer.online.WinResult;
import app.shared.core.ui.multiplayer.online.model.QuestionItem;
import app.shared.core.ui.multiplayer.online.questions.QuestionListTypeToken;
import app.shared.core.ui.multiplayer.online.questions.QuestionManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateCallback;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzu;
import com.google.gson.internal.Excluder;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.DraleLiaApplication;
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.util.PlayersImageUtils;
import de.dralelia.brainstorm.util.ThemeUtil;
import de.dralelia.brainstorm.util.log.remote.RemoteLogger;

import f.m.d.p_2;
import f.m.d.y;

import g.c.b.b.g.d0;
import g.c.b.b.g.e0;
import g.c.b.b.g.f0;
import g.c.b.b.g.h0;
import g.c.b.b.g.l0;
import g.c.b.b.g.m0;
import g.c.b.b.g.o0;
import g.c.b.b.g.o_2;
import g.c.b.b.g.r.h.e_2;
import g.c.b.b.g.r.h.m_2;
import g.c.b.b.g.r0;
import g.c.b.b.g.t0;
import g.c.b.b.g.v0;
import g.c.b.b.g.w0;
import g.c.b.b.g.x;
import g.c.b.b.g.x0;
import g.c.d.k_2;
import g.c.d.z;

import j.a.j_2;
import j.a.q.d_2;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class MultiplayerMainActivity extends GooglePlayServicesActivity
    implements View.OnClickListener,
    g.c.b.b.g.r.h.a, GameEventListener {

  private static final String TAG = "MultiplayerMainActivity";

  // This array lists everything that's clickable, so we can install click
  // event handlers.
  public static final int[] clickableIds = new int[]{
      R.id.button_accept_popup_invitation,
      R.id.button_invite_players,
      R.id.button_quick_game,
      R.id.button_see_invitations,
      R.id.win_next,
      R.id.button_leaderboards,
      R.id.button_sign_in,
  };

  /**
   * showScreen makes exactly the id it is given visible and hides the rest of this list, so any
   * new top-level screen must be added here to take part.
   */
  public static final int[] screenIds = new int[]{
      R.id.screen_sign_in, R.id.screen_game, R.id.screen_main, R.id.screen_wait,
      R.id.screen_game_over
  };

  /**
   * Overwritten for each non-host participant in sendDataForNewUsers, so after that loop it holds
   * the callback built for the last participant.
   */
  public o_2.a questionsMessageCallback;

  /**
   * Set when a room is created or joined, and needed by leaveRoom to look up the listener to
   * unregister; cleared on disconnect and when a leave completes.
   */
  public RoomConfig roomConfig;

  /**
   * Stays null until a sign-in reports signedIn, and is set back to null on sign-out;
   * resetToMainScreen uses this to choose between the main screen and the sign-in screen.
   */
  public o_2 realTimeClient = null;

  public g.c.b.b.g.h_2 invitationsClient = null;

  /**
   * Makes finishGame run at most once per game, and keeps a peer leaving or a disconnect after the
   * end from being handled as a broken game. resetGameState clears it.
   */
  public boolean gameFinished = false;

  /**
   * Null means no current room: score sends, question sends and the per-player score views are all
   * skipped while it is null.
   */
  public String roomId = null;

  /**
   * Null until the first room update arrives; orderParticipantsLocalFirst keeps the local player
   * at index 0 once myParticipantId is known.
   */
  public ArrayList<g.c.b.b.g.r.d_2> participants = null;
  public String myParticipantId = null;

  /**
   * Set only in the peers-connected callback; isCreator compares it with myParticipantId.
   */
  public String hostId = null;
  /**
   * When non-null, showScreen shows the invitation popup, but only on the main screen.
   */
  public String pendingInvitationId = null;
  /**
   * Reused for every score send as [type 'F' or 'U', score, round]. Each value is cast to a byte,
   * so only values up to 127 arrive unchanged.
   */
  public byte[] messageBuffer = new byte[3];

  public d_2 disposables = new d_2();
  public QuestionManager questionManager = new QuestionManager();

  public boolean questionsSent = false;

  // Game state
  public int myScore = 0;
  /**
   * Only onWrongAnswer increments this, so it counts local wrong answers; the score views and
   * finishGame take the opponent's score from getOpponentScore instead.
   */
  public int opponentScore = 0;
  /**
   * Starts at 1 and grows by one on every answer, right or wrong, so after 4 answers it is 5. It
   * is sent as the third byte of each score message.
   */
  public int round = 1;

  /**
   * Filled only from received score messages and keyed by sender participant id, so the local
   * player normally has no entry here.
   */
  public Map<String, PlayerScore> playerScores = new HashMap<String, PlayerScore>();
  /**
   * Holds the ids of senders of an 'F' message; a non-empty set makes finishGame's starting guess
   * LOSE.
   */
  public Set<String> finishedPlayers = new HashSet<String>();

  /**
   * -1 until the first showScreen call; the invitation callbacks pass it back to showScreen so
   * only the popup visibility changes.
   */
  public int currentScreenId = -1;

  public RoomUpdateCallback roomUpdateCallback = new RoomUpdateCallback() {
    // Status 0 is the only success. The host sends the questions and opens the game at once, while
    // a guest shows the wait screen and starts the timer until the questions arrive.
    @Override
    public void j(int statusCode, e_2 room) {
      q.a.a.a(TAG).a("onRoomConnected(" + statusCode + ", " + room + ")");
      // A failure shows the problem dialog, and showGameProblemDialog also resets to the main
      // screen.
      if (statusCode != 0) {
        q.a.a.a(TAG).c("*** Error: onRoomConnected, status %s", statusCode);
        showGameProblemDialog();
        return;
      }
      // Does nothing unless isCreator(), so only the host sends questions.
      sendDataForNewUsers(room);
      if (isCreator()) {
        openGameScreen(false);
      } else {
        startWaitQuestionsTimer();
      }
      updateParticipants(room);
    }

    @Override
    public void b(int statusCode, e_2 room) {
      q.a.a.a(TAG).a("onRoomCreated(" + statusCode + ", " + room + ")");
      if (statusCode != 0) {
        q.a.a.a(TAG).c("*** Error: onRoomCreated, status %s", statusCode);
        showGameProblemDialog();
        return;
      }
      // The room id is stored here only for a room this player created; joiners get it later in
      // the connected-to-room callback.
      roomId = room.p1();
      // The waiting-room UI returns its result to onActivityResult as request 10002.
      showWaitingRoom(room);
    }

    @Override
    public void c(int statusCode, e_2 room) {
      q.a.a.a(TAG).a("onJoinedRoom(" + statusCode + ", " + room + ")");
      if (statusCode != 0) {
        q.a.a.a(TAG).c("*** Error: onRoomConnected, status %s", statusCode);
        showGameProblemDialog();
        return;
      }
      showWaitingRoom(room);
    }

    // Every left-room notification, whatever the status code, ends on the main or sign-in screen.
    @Override
    public void Z(int statusCode, @NonNull String roomId) {
      q.a.a.a(TAG).a("onLeftRoom, code %s", statusCode);
      resetToMainScreen();
    }
  };

  public RoomStatusUpdateCallback roomStatusCallback = new RoomStatusUpdateCallback() {
    @Override
    public void d(e_2 room, @NonNull List<String> peerIdList) {
      q.a.a.a(TAG).a("onPeerJoined roomId %s users %s", room.p1(), peerIdList);
      updateParticipants(room);
    }

    @Override
    public void i(e_2 room, @NonNull List<String> peerIdList) {
      q.a.a.a(TAG).a("onPeerInvitedToRoom roomId %s users %s",
          room.p1(),
          peerIdList);
      updateParticipants(room);
    }

    @Override
    public void h(e_2 room) {
      q.a.a.a(TAG).a("onRoomConnecting");
      updateParticipants(room);
    }

    @Override
    public void f(e_2 room) {
      q.a.a.a(TAG).a("onRoomAutoMatching");
      updateParticipants(room);
    }

    @Override
    public void m(e_2 room, @NonNull List<String> peerIdList) {
      q.a.a.a(TAG).a("onPeerLeft");
      // A peer leaving before the game has ended counts as a win for the local player, because
      // finishGame(true) forces WIN.
      if (!gameFinished) {
        Toast.makeText(
            MultiplayerMainActivity.this,
            R.string.user_leave_room,
            Toast.LENGTH_SHORT
        ).show();
        finishGame(true);
      }
      updateParticipants(room);
    }

    @Override
    public void l(e_2 room,
        @NonNull List<String> peerIdList) {
      q.a.a.a(TAG).a("onPeersDisconnected");
      updateParticipants(room);
    }

    // Clearing roomId and roomConfig here stops later sends and score-view updates for the lost
    // room.
    @Override
    public void k(e_2 room) {
      q.a.a.a(TAG).a("onDisconnectedFromRoom. roomId %s", room.p1());
      roomId = null;
      roomConfig = null;
      // The problem dialog appears only when the disconnect happens mid-game; after finishGame,
      // the disconnect passes silently.
      if (!gameFinished) {
        showGameProblemDialog();
      }
    }

    @Override
    public void e(e_2 room) {
      q.a.a.a(TAG).a("onConnectedToRoom. room %s", room);
      ArrayList<g.c.b.b.g.r.d_2> participantList = room.u1();
      participants = orderParticipantsLocalFirst(participantList);
      myParticipantId = room.i1(GooglePlayServicesActivity.currentPlayer.i2());
      // An id already stored when this player created the room is kept.
      if (roomId == null) {
        roomId = room.p1();
      }
      q.a.a.a(TAG).a("Room ID: %s", roomId);
      q.a.a.a(TAG).a("My ID %s", myParticipantId);
      q.a.a.a(TAG).a("<< CONNECTED TO ROOM>>");
    }

    @Override
    public void g(e_2 room,
        @NonNull List<String> players) {
      q.a.a.a(TAG).a("onPeerDeclined roomId %s users %s",
          room.p1(),
          players);
      updateParticipants(room);
    }

    @Override
    public void D0(@NonNull String players) {
      q.a.a.a(TAG).a("onP2PConnected participant %s", players);
    }

    @Override
    public void p0(@NonNull String players) {
      q.a.a.a(TAG).a("onP2PDisconnected users %s", players);
    }

    // Host choice needs no messaging: every peer sorts the room's id list from X1() in place and
    // takes the first entry. For example ["p_b", "p_a"] sorts to ["p_a", "p_b"], so hostId is
    // "p_a" on both devices as long as both see the same list.
    @Override
    public void a(e_2 room, @NonNull List<String> users) {
      if (room != null && room.X1() != null && !room.X1().isEmpty()) {
        q.a.a.a(TAG)
            .a("onPeersConnected roomId - " + room.p1() + " creatorId - " + room.P()
                + " participants = " + room.X1());
        List<String> partList = room.X1();
        Collections.sort(partList);
        hostId = partList.get(0);
      }
      updateParticipants(room);
    }
  };

  public InvitationCallback invitationCallback = new InvitationCallback() {
    @Override
    public void a(@NonNull g.c.b.b.g.r.a invitation) {
      // Only the id is kept; the invitation itself is accepted later from the popup button through
      // acceptInvitation.
      pendingInvitationId = invitation.Y1();
      String text = invitation.j0().getDisplayName() + " "
          + getString(R.string.is_inviting_you);
      ((TextView) findViewById(R.id.incoming_invitation_text)).setText(text);
      // Re-showing the current screen only updates the popup, which appears only while the main
      // screen is shown.
      showScreen(currentScreenId);
    }

    @Override
    public void z0(@NonNull String invitationId) {
      // The pending id is cleared only when the removed invitation is the one held;
      // TextUtils.equals also accepts a null pendingInvitationId.
      if (TextUtils.equals(pendingInvitationId, invitationId)) {
        pendingInvitationId = null;
        showScreen(currentScreenId);
      }
    }
  };

  /**
   * These static forwarders let other classes in this package reach the instance methods.
   */
  public static void refreshStatsFor(MultiplayerMainActivity activity) {
    activity.refreshStats();
  }

  public static void handleInvitationInboxResultFor(MultiplayerMainActivity activity, int response,
      Intent intent) {
    activity.handleInvitationInboxResult(response, intent);
  }

  /**
   * The list is reordered in place, and that same list is returned.
   */
  public static ArrayList<g.c.b.b.g.r.d_2> orderParticipantsFor(MultiplayerMainActivity activity,
      ArrayList<g.c.b.b.g.r.d_2> list) {
    activity.orderParticipantsLocalFirst(list);
    return list;
  }

  public static void logEventFor(MultiplayerMainActivity activity, AnalyticsEvent event) {
    activity.logEvent(event);
  }

  /**
   * Returns the received score of the first joined (status 2) participant that is not the local
   * player, or 0 when there is none or no score has arrived from it. In a two-player room that is
   * the single opponent.
   */
  public int getOpponentScore() {
    int opponentScore = 0;
    if (participants != null) {
      for (g.c.b.b.g.r.d_2 p : participants) {
        String pid = p.E();
        if (p.getStatus() != 2) {
          continue;
        }
        PlayerScore r = playerScores.get(pid);
        int score = (r != null) ? r.score : 0;
        // The loop stops at the first other participant, so at most one opponent's score is used.
        if (!TextUtils.equals(myParticipantId, pid)) {
          opponentScore = score;
          break;
        }
      }
    }
    return opponentScore;
  }

  /**
   * Any result other than RESULT_OK resets the UI. onSignedIn also calls this with RESULT_OK and
   * the launching intent, so an "invitation" extra on that intent gets accepted.
   */
  public final void handleInvitationInboxResult(int response, Intent intent) {
    if (response != Activity.RESULT_OK) {
      Object[] objArr = new Object[1];
      objArr[0] = response;
      q.a.a.c.f("*** invitation inbox UI cancelled, %s", objArr);
      resetToMainScreen();
      return;
    }

    q.a.a.a(TAG).a("Invitation inbox UI succeeded.");
    // With no extras or no invitation id, nothing happens and the current screen stays.
    Bundle extras = intent.getExtras();
    if (extras != null) {
      g.c.b.b.g.r.a invitation = (g.c.b.b.g.r.a) extras.getParcelable("invitation");
      // accept invitation
      if (invitation != null && invitation.Y1() != null) {
        acceptInvitation(invitation.Y1());
      }
    }
  }

  /**
   * Only the host does anything here. It builds and serializes a new question set once, stores the
   * bytes in questionManager.questionsData for sendMessageToParticipant, then sends them to every
   * room participant except the host itself. Each recipient gets its own set of callback and
   * listener objects.
   */
  void sendDataForNewUsers(e_2 aRoom) {
    q.a.a.a(TAG).a("sendDataForNewUsers isCreator = %s", isCreator());
    if (isCreator()) {
      questionsSent = false;
      // Serialize the questions once; the same bytes go to every participant.
      q.a.a.a("MultQuestionManager").a("prepareQuestions");
      // Built with the same arguments as the parser in O, so the JSON written here and the JSON
      // read there use the same Gson settings.
      k_2 gson = new k_2(Excluder.j, g.c.d.d_2.IDENTITY, new HashMap<>(), false, false, false, true,
          false, false, false, z.DEFAULT, new ArrayList<>(3));
      String json = gson.h(questionManager.createQuestions());
      q.a.a.a("MultQuestionManager").a("getQuestionArrayData = %s", json);
      // UTF-8 here matches the charset O uses to decode incoming question bytes.
      questionManager.questionsData = json.getBytes(Charset.forName("UTF-8"));
      for (g.c.b.b.g.r.d_2 p : aRoom.u1()) {
        // On the host, hostId equals myParticipantId, so this skips the local player.
        if (!TextUtils.equals(p.E(), hostId)) {
          QuestionsRealTimeMessageSentCallback questionsRealTimeMessageSentCallback =
              new QuestionsRealTimeMessageSentCallback(MultiplayerMainActivity.this);
          MultPendingSuccessListener pendingListener = new MultPendingSuccessListener(
              MultiplayerMainActivity.this,
              p,
              questionsRealTimeMessageSentCallback
          );
          questionsMessageCallback = new PendingQuestionsMessageCallback(
              MultiplayerMainActivity.this,
              p,
              pendingListener,
              questionsRealTimeMessageSentCallback
          );
          sendMessageToParticipant(
              p,
              pendingListener,
              questionsRealTimeMessageSentCallback,
              questionsMessageCallback
          );
        }
      }
    }
  }

  /**
   * Used by guests only: the wait screen stays up while the questions are sent. The
   * TimerSubscriber is added to disposables, which O and onStop touch when the questions arrive or
   * the activity stops.
   */
  private void startWaitQuestionsTimer() {
    q.a.a.a(TAG).a("startWaitQuestionsTimer");
    showScreen(R.id.screen_wait);
    j_2 timer = j_2.c("")
        .b(3L, TimeUnit.SECONDS)
        .e(j.a.o.a.a.a());
    TimerSubscriber timerSubscriber = new TimerSubscriber(this);
    timer.a(timerSubscriber);
    disposables.a(timerSubscriber);
  }

  /**
   * Negative values show as "0": -3 gives "0" and 5 gives "5".
   */
  public String formatScore(int score) {
    if (score < 0) {
      score = 0;
    }
    return String.valueOf(score);
  }

  /**
   * The three keys must match the ones finishGame increments. The last view shows the same
   * g.c.b.c.u.z.P() value that finishGame submits to the leaderboard.
   */
  public final void refreshStats() {
    TextView textView;
    textView = (TextView) findViewById(R.id.count_wins);
    textView.setText(
        String.format(
            Locale.ENGLISH,
            "%s",
            PrefsHelper.getLong("de.dralelia.2048.multiplayer.count_wins")
        ));
    textView = (TextView) findViewById(R.id.count_draw);
    textView.setText(
        String.format(
            Locale.ENGLISH,
            "%s",
            PrefsHelper.getLong("de.dralelia.2048.multiplayer.count_draw")
        ));
    textView = (TextView) findViewById(R.id.count_lose);
    textView.setText(
        String.format(
            Locale.ENGLISH,
            "%s",
            PrefsHelper.getLong("de.dralelia.2048.multiplayer.count_lose")
        ));
    textView = findViewById(R.id.multiplayer_score);
    textView.setText(
        String.format(
            Locale.ENGLISH,
            "%s",
            g.c.b.c.u.z.P()
        ));
  }

  // Reset game variables in preparation for a new game.
  public void resetGameState() {
    // Called before each new room (quick game, invitation, accept). It leaves participants,
    // roomId, hostId and the questions alone; the room callbacks and resetToMainScreen handle
    // those.
    myScore = 0;
    opponentScore = 0;
    round = 1;
    playerScores.clear();
    finishedPlayers.clear();
    gameFinished = false;
  }

  // Shows a dialog describing a failed Play Games call.
  public static void showGamesError(MultiplayerMainActivity activity, Exception e, String context) {
    // Takes the status from the exception only when it is a g.c.b.b.c.f.a; any other exception
    // leaves status 0, and then no dialog is shown. For example, status 26506 shows the
    // network_error_operation_failed text, and an unlisted status falls to unexpected_status.
    int status = 0;
    if (e instanceof g.c.b.b.c.f.a) {
      g.c.b.b.c.f.a apiException = (g.c.b.b.c.f.a) e;
      status = apiException.a.b;
    }
    String errorString = null;
    switch (status) {
      case 0:
        break;
      case 8:
        errorString = activity.getString(R.string.internal_error);
        break;
      case 26506:
        errorString = activity.getString(R.string.network_error_operation_failed);
        break;
      case 26581:
        errorString = activity.getString(R.string.status_multiplayer_error_not_trusted_tester);
        break;
      case 26591:
        errorString = activity.getString(R.string.match_error_inactive_match);
        break;
      case 26595:
        errorString = activity.getString(R.string.match_error_already_rematched);
        break;
      case 26597:
        errorString = activity.getString(R.string.match_error_locally_modified);
        break;
      default:
        errorString = activity.getString(R.string.unexpected_status,
            SafeParcelWriter.t(status));
    }
    // Only status 0 leaves errorString null.
    if (errorString == null) {
      return;
    }
    String message =
        activity.getString(R.string.status_exception_error, context, status, e);
    new AlertDialog.Builder(activity)
        .setTitle("Error")
        .setMessage(message + "\n" + errorString)
        .setNeutralButton(android.R.string.ok, null).show();
  }

  /**
   * The flag is cleared again in leaveRoom and onStop.
   */
  public void keepScreenOn() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  // Create a room for the pending invitation.
  public void acceptInvitation(String invId) {
    // The room config carries the invitation id, both room callbacks and this activity as
    // builder.d (the activity implements g.c.b.b.g.r.h.a through O). It is kept in roomConfig so
    // leaveRoom can find the same listener later.
    q.a.a.a(TAG).a("Accepting invitation: %s", invId);
    RoomConfig.a builder = RoomConfig.a(roomUpdateCallback);
    MediaSessionCompat.y(invId);
    builder.e = invId;
    builder.d = this;
    builder.c = roomStatusCallback;
    roomConfig = new g.c.b.b.g.r.h.j_2(builder);
    // The state is reset before joining so scores and finished players from an earlier game do not
    // leak into this one.
    showScreen(R.id.screen_wait);
    keepScreenOn();
    resetGameState();
    GoogleApi client = realTimeClient;
    RoomConfig config = roomConfig;
    // The listener holder is built from config.d under the m_2 class name, the same lookup
    // leaveRoom repeats. The key is checked for null before the join call uses it.
    g.c.b.b.c.f.k.i_2 listenerHolder =
        client.e(((g.c.b.b.g.r.h.j_2) config).d, m_2.class.getSimpleName());
    g.c.b.b.c.f.k.i_2.a listenerKey = listenerHolder.c;
    MediaSessionCompat.x(listenerKey, "Key must not be null");
    // The success listener only records the join; the room state itself arrives through
    // roomUpdateCallback and roomStatusCallback.
    zzu task = (zzu) client.c(new m0(listenerHolder, listenerHolder, config), new l0(listenerKey));
    task.e(TaskExecutors.a, new g.c.b.b.m.e_2<Void>() {
      @Override
      public void onSuccess(Void unused) {
        q.a.a.a(TAG).a("Room Joined Successfully!");
      }
    });
  }

  /**
   * Two message formats arrive here. Messages starting with 'F' or 'U' are three-byte score
   * updates; anything else is taken as the UTF-8 JSON question list from the host. Null or empty
   * payloads are dropped.
   */
  @Override
  public void O(@NonNull g.c.b.b.g.r.h.b_2 realTimeMessage) {
    // Get the message bytes.
    byte[] buf = realTimeMessage.b;
    String senderParticipantId = realTimeMessage.a;
    if (buf == null || buf.length == 0) {
      return;
    }
    q.a.a.a(TAG).a("Message received: " + (char) buf[0] + "/"
        + (buf.length > 1 ? String.valueOf((int) buf[1]) : ""));
    if (buf[0] == 'F' || buf[0] == 'U') {
      // Score messages shorter than three bytes are ignored, since the score and the round are
      // both needed.
      if (buf.length < 3) {
        return;
      }
      // score update.
      int existingScore =
          playerScores.containsKey(senderParticipantId) ? playerScores.get(
              senderParticipantId).score : 0;
      int responceRound =
          playerScores.containsKey(senderParticipantId) ? playerScores.get(
              senderParticipantId).round : 0;

      int thisScore = (int) buf[1];
      int thisRound = (int) buf[2];

      // The stored entry is replaced when either the score or the round is higher, and then both
      // fields are overwritten. With 3 stored for round 5, an incoming 3/6 gives 3/6, an incoming
      // 2/4 is ignored, and an incoming 2/6 gives 2/6.
      if (thisScore > existingScore || thisRound > responceRound) {
        // Packets may arrive out of order, and scores only increase,
        // so only the highest values received are kept.
        PlayerScore ps = playerScores.get(senderParticipantId);
        if (ps == null) {
          ps = new PlayerScore(thisRound, thisScore);
        } else {
          ps.score = thisScore;
          ps.round = thisRound;
        }
        playerScores.put(senderParticipantId, ps);
      }
      updateScoreViews();

      // An 'F' from a peer ends the game here too, with the result decided from the scores because
      // the argument is false.
      if ((char) buf[0] == 'F') {
        finishedPlayers.add(realTimeMessage.a);
        finishGame(false);
      }
    } else {
      // Non-score bytes are decoded with the same UTF-8 charset the host used to encode them.
      Charset listUtf8Charset = Charset.forName("UTF-8");
      String s = new String(buf, listUtf8Charset);
      // Question data is ignored until the local participant id is known, and when it comes from
      // the local player.
      if (!TextUtils.isEmpty(myParticipantId)
          && !myParticipantId.equals(senderParticipantId)) {
        disposables.a(null);
        q.a.a.a("MultQuestionManager").a("updateQuestionFromJson json = " + s);
        ArrayList<QuestionItem> questions = questionManager.questions;
        // Only the first question set received is used.
        if (questions == null || questions.isEmpty()) {
          Type type = new QuestionListTypeToken().getType();
          k_2 gson = new k_2(Excluder.j, g.c.d.d_2.IDENTITY, new HashMap<>(), false, false, false,
              true, false, false, false, z.DEFAULT, new ArrayList<>(3));
          questionManager.questions = (ArrayList<QuestionItem>) gson.d(s, type);
        }
        // Every accepted question payload reopens the game screen and replaces the fragment, even
        // when the questions were already parsed before.
        openGameScreen(false);
        q.a.a.a(TAG).a(" games string = " + s);
      }
    }
  }

  /**
   * The clients are created only when the signedIn flag is set. Afterwards the invitation callback
   * is registered and the connection hint is checked for a pending invitation.
   */
  @Override
  public void onSignedIn(GoogleSignInAccount googleSignInAccount) {
    super.onSignedIn(googleSignInAccount);
    q.a.a.a(TAG).a(
        "onConnected() called. Sign in successful!");
    q.a.a.a(TAG).a("Sign-in succeeded.");
    if (signedIn) {
      realTimeClient = Games.c(
          MultiplayerMainActivity.this,
          googleSignInAccount
      );
      MediaSessionCompat.x(googleSignInAccount, "GoogleSignInAccount must not be null");
      invitationsClient = new g.c.b.b.g.h_2(
          this,
          Games.d(googleSignInAccount)
      );
    }
    // register listener so we are notified if we receive an invitation to play
    // while we are in the game
    GoogleApi client = invitationsClient;
    // The listener is registered under the InvitationCallback simple name; onPause removes it with
    // a key built from the same callback and name.
    String simpleName = InvitationCallback.class.getSimpleName();
    g.c.b.b.c.f.k.i_2 listenerHolder = ListenerHolders.a(invitationCallback, client.e, simpleName);
    g.c.b.b.c.f.k.i_2.a listenerKey = listenerHolder.c;
    MediaSessionCompat.x(listenerKey, "Key must not be null");
    client.c(new v0(listenerHolder, listenerHolder), new x0(listenerKey));
    // get the invitation from the connection hint
    zzu task = (zzu) Games.a(this, googleSignInAccount).i(0, new t0());
    // An invitation in the hint is accepted straight away. With no hint, the launching intent goes
    // through the invitation-inbox path as if the inbox had returned OK.
    task.e(TaskExecutors.a, new g.c.b.b.m.e_2<Bundle>() {
      @Override
      public void onSuccess(Bundle hint) {
        if (hint != null) {
          g.c.b.b.g.r.a invitation = (g.c.b.b.g.r.a) hint.getParcelable("invitation");
          if (invitation != null && invitation.Y1() != null) {
            // accept the invitation
            q.a.a.a(TAG).a(
                "onConnected: connection hint has a room invite!"
            );
            acceptInvitation(invitation.Y1());
          }
        } else {
          handleInvitationInboxResultFor(
              MultiplayerMainActivity.this,
              Activity.RESULT_OK,
              getIntent()
          );
        }
      }
    });
    task.d(
        TaskExecutors.a,
        new ToastFailureListener(this,
            "There was a problem getting the activation hint!"
        ));
  }

  /**
   * Shows the main screen once the player is loaded, then, if a leaderboards client exists, loads
   * the player's leaderboard entry and passes it to a SignInSuccessListener.
   */
  @Override
  public void onPlayerLoaded(@NonNull Player player) {
    super.onPlayerLoaded(player);
    resetToMainScreen();
    SignInSuccessListener signInSuccessListener = new SignInSuccessListener(this);
    g.c.b.b.h.f.b_2 client = leaderboardsClient;
    if (client != null) {
      Task task = client.j(new x(getLeaderboardId(), 2, 0));
      if (task != null) {
        ((zzu) task).e(TaskExecutors.a, new SafeSuccessListener<>(signInSuccessListener));
      }
    }
  }

  /**
   * Clears the question list in place, so the next question payload in O is parsed again, and
   * removes any game fragment. Many paths end here: onCreate, sign-out, leaving, errors and the
   * Next button.
   */
  public void resetToMainScreen() {
    if (questionManager.questions != null) {
      questionManager.questions.clear();
    }
    closeGameFragment();
    // Without a room client the player has to sign in first.
    if (realTimeClient != null) {
      showScreen(R.id.screen_main);
      refreshStats();
    } else {
      showScreen(R.id.screen_sign_in);
    }
  }

  // updates the label that shows my score
  public void updateMyScoreViews() {
    ((TextView) findViewById(R.id.my_score)).setText(formatScore(myScore));
    ((TextView) findViewById(R.id.my_wrong_score)).setText(formatScore(getOpponentScore()));
  }

  // show the waiting room UI to track the progress of other players as they join the room
  public void showWaitingRoom(e_2 room) {
    // The waiting-room result comes back as request 10002. If the UI cannot be launched, a toast
    // is shown and the exception is reported; a failed task only shows a toast.
    q.a.a.a(TAG).a("showWaitingRoom");
    // minimum number of players required for our game
    // For simplicity, we require everyone to join the game before we start it
    // (this is signaled by Integer.MAX_VALUE).
    final int MIN_PLAYERS = Integer.MAX_VALUE;
    zzu task =
        (zzu) realTimeClient
            .i(0,
                new e0(room, MIN_PLAYERS));
    task.e(TaskExecutors.a, new g.c.b.b.m.e_2<Intent>() {
      @Override
      public void onSuccess(Intent intent) {
        try {
          startActivityForResult(intent, 10002);
        } catch (Exception ex) {
          Toast.makeText(MultiplayerMainActivity.this,
              R.string.multiplayer_waiting_room_error,
              Toast.LENGTH_LONG
          ).show();
          RemoteLogger.sendException(ex, "startActivityForResult RC_WAITING_ROOM");
        }
      }
    });

    task.d(
        TaskExecutors.a,
        new ToastFailureListener(this,
            "There was a problem getting the waiting room!"
        ));
  }

  /**
   * Auto-match asks for exactly one opponent, so a room holds two players, which matches the two
   * score slots on screen. Room events then arrive through roomUpdateCallback because the config
   * is built with it.
   */
  void startQuickGame() {
    // quick-start a game with 1 randomly selected opponent
    final int MIN_OPPONENTS = 1;
    final int MAX_OPPONENTS = 1;
    Bundle autoMatchCriteria =
        RoomConfig
            .b(
                MIN_OPPONENTS,
                MAX_OPPONENTS,
                0L
            );
    // The state is reset before the room exists, so early score messages are not mixed with the
    // previous game.
    showScreen(R.id.screen_wait);
    keepScreenOn();
    resetGameState();
    RoomConfig.a builder = RoomConfig.a(roomUpdateCallback);
    builder.d = this;
    builder.c = roomStatusCallback;
    builder.h = autoMatchCriteria;
    g.c.b.b.g.r.h.j_2 config = new g.c.b.b.g.r.h.j_2(builder);
    roomConfig = config;
    realTimeClient.l(config);
  }

  /**
   * Only views in clickableIds receive this listener (see onCreate).
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.button_quick_game:
        startQuickGame();
        logEvent(MultiplayerEvent.QuickGame.INSTANCE.toEvent());
        break;
      case R.id.button_invite_players: {
        logEvent(MultiplayerEvent.InvitePlayers.INSTANCE.toEvent());
        showScreen(R.id.screen_wait);
        // The player-picker intent comes back as request 10000 and is handled in onActivityResult.
        zzu task = (zzu) realTimeClient.i(0, new h0(1, 1, true));
        task.e(TaskExecutors.a, new g.c.b.b.m.e_2<Intent>() {
          @Override
          public void onSuccess(Intent intent) {
            startActivityForResult(intent, 10000);
          }
        });
        task.d(
            TaskExecutors.a,
            new ToastFailureListener(this,
                "There was a problem selecting opponents."
            ));
        break;
      }
      // The invitation inbox comes back as request 10001 and is handled by
      // handleInvitationInboxResult.
      case R.id.button_see_invitations: {
        showScreen(R.id.screen_wait);
        zzu task = (zzu) invitationsClient.i(0, new w0());
        task.e(TaskExecutors.a, new g.c.b.b.m.e_2<Intent>() {
          @Override
          public void onSuccess(Intent intent) {
            startActivityForResult(intent, 10001);
          }
        });
        task.d(
            TaskExecutors.a,
            new ToastFailureListener(this,
                "There was a problem getting the inbox."
            ));
        logEvent(MultiplayerEvent.SeeInvitations.INSTANCE.toEvent());
        break;
      }
      // An ad is shown only if a controller exists; the reset to the main screen happens either
      // way.
      case R.id.win_next:
        if (fullscreenAdController != null) {
          fullscreenAdController.show();
        }
        resetToMainScreen();
        break;
      // The pending id is cleared even when it was already null, so the popup hides on the next
      // showScreen.
      case R.id.button_accept_popup_invitation:
        if (pendingInvitationId != null) {
          acceptInvitation(pendingInvitationId);
        }
        pendingInvitationId = null;
        break;
      case R.id.button_leaderboards:
        showLeaderboards();
        break;
      case R.id.button_sign_in:
        // start the sign-in flow
        q.a.a.a(TAG).a("Sign-in button clicked");
        // 9001 is the request code passed to the sign-in flow.
        startSignIn(9001);
        break;
      default:
        break;
    }
  }

  // Broadcast my score to everybody else.
  public void sendRealTimeScores(boolean finalScore) {
    // For example, a final send with myScore 4 and round 6 writes ['F', 4, 6].
    messageBuffer[0] = (byte) (finalScore ? 'F' : 'U');
    messageBuffer[1] = (byte) myScore;
    messageBuffer[2] = (byte) round;
    // broadcast score to everyone in the room
    for (g.c.b.b.g.r.d_2 p : participants) {
      // The local player and participants whose status is not 2 are skipped.
      if (p.E().equals(myParticipantId) || p.getStatus() != 2) {
        continue;
      }
      // Nothing is sent while there is no room.
      if (roomId != null) {
        // The final score uses realTimeClient.m with a callback that only logs; other updates go
        // through realTimeClient.i(1, new r0(...)).
        if (finalScore) {
          // The final score is sent as a reliable message.
          Task<Integer> task = realTimeClient.m(messageBuffer, roomId, p.E(), new o_2.a() {
            @Override
            public void a(int statusCode, int tokenId, String recipientParticipantId) {
              q.a.a.a(TAG).a("RealTime message sent");
              q.a.a.a(TAG).a("  statusCode: %s", statusCode);
              q.a.a.a(TAG).a("  tokenId: %s", tokenId);
              q.a.a.a(TAG).a("  recipientParticipantId: %s", recipientParticipantId);
            }
          });
          ((zzu) task).e(TaskExecutors.a, new g.c.b.b.m.e_2<Integer>() {
            @Override
            public void onSuccess(Integer tokenId) {
              q.a.a.a(TAG).a(
                  "Created a reliable message with tokenId: %s",
                  tokenId
              );
            }
          });
          continue;
        }
        // The continue above keeps a final score from also being sent this way.
        realTimeClient.i(1, new r0(messageBuffer, roomId, p.E()));
      }
    }
  }

  /**
   * Sends the host's stored question bytes to one participant through the same m call used for
   * final scores. A null roomId or participant makes this a no-op. The failure listener is
   * attached before the success listener.
   */
  public final void sendMessageToParticipant(g.c.b.b.g.r.d_2 p,
      g.c.b.b.m.d_2 onFailuireListener,
      g.c.b.b.m.e_2<Integer> onSuccessListener,
      o_2.a reliableMessageSentCallback) {
    if (roomId == null || p == null) {
      return;
    }
    zzu<Integer> sendMessageTask =
        (zzu<Integer>) realTimeClient
            .m(
                questionManager.questionsData,
                roomId,
                p
                    .E(),
                reliableMessageSentCallback
            );
    sendMessageTask.d(TaskExecutors.a, onFailuireListener);
    sendMessageTask.e(TaskExecutors.a, onSuccessListener);
  }

  @Override
  public void onWrongAnswer(int score) {
    // A wrong answer moves the local player to the next round and broadcasts a 'U' update, just
    // like a correct one, without changing myScore.
    opponentScore++;
    round++;
    updateMyScoreViews();
    updateScoreViews();
    sendRealTimeScores(false);
  }

  /**
   * Runs at most once per game. The starting guess is WIN when no peer has sent 'F' and myScore >
   * 0, otherwise LOSE. Each other participant with a received score then sets WIN, DRAW or LOSE by
   * comparison, and the last one compared decides. A peer leaving (true) forces WIN.
   */
  public void finishGame(boolean isReceiverWin) {
    q.a.a.a(TAG).a("finishGame isPeerLeftGame = " + isReceiverWin + " gameFinished = " + gameFinished);
    if (gameFinished) {
      return;
    }
    gameFinished = true;
    // show the game over screen
    showScreen(R.id.screen_game_over);

    // Example: myScore 5 with no score received from the opponent and no 'F' seen gives WIN;
    // myScore 0 in the same case becomes DRAW in the loop.
    boolean isWin = finishedPlayers.isEmpty() && myScore > 0;
    WinResult winResult = isWin ? WinResult.WIN : WinResult.LOSE;
    for (g.c.b.b.g.r.d_2 p : participants) {
      String pid = p.E();
      // look only at other players score
      if (!TextUtils.equals(myParticipantId, pid)) {
        PlayerScore r = playerScores.get(pid);
        if (r != null) {
          if (myScore > r.score) {
            winResult = WinResult.WIN;
          } else if (myScore == r.score) {
            winResult = WinResult.DRAW;
          } else {
            winResult = WinResult.LOSE;
          }
        } else {
          if (myScore == 0) {
            winResult = WinResult.DRAW;
          }
        }
      }
    }

    // This overrides whatever the score comparison decided.
    if (isReceiverWin) {
      winResult = WinResult.WIN;
    }

    // The result is posted for the QUICK_MATH game type before the counters are stored.
    DraleLiaApplication.Companion.getEventsManager()
        .postEvent(GameType.QUICK_MATH,
            new MultiplayerGameEvent(
                winResult));
    switch (winResult) {
      case DRAW:
        ((TextView) findViewById(R.id.game_over_title)).setText(R.string.type_game_draw);
        PrefsHelper.putLong(
            "de.dralelia.2048.multiplayer.count_draw",
            PrefsHelper.getLong("de.dralelia.2048.multiplayer.count_draw") + 1L
        );
        break;
      case WIN:
        ((TextView) findViewById(R.id.game_over_title)).setText(R.string.you_win);
        PrefsHelper.putLong(
            "de.dralelia.2048.multiplayer.count_wins",
            PrefsHelper.getLong("de.dralelia.2048.multiplayer.count_wins") + 1L
        );
        break;
      case LOSE:
        ((TextView) findViewById(R.id.game_over_title)).setText(R.string.you_lose);
        PrefsHelper.putLong(
            "de.dralelia.2048.multiplayer.count_lose",
            PrefsHelper.getLong("de.dralelia.2048.multiplayer.count_lose") + 1L
        );
        break;
    }

    // The reward logic compares against getOpponentScore, not against the per-participant result
    // above.
    int wrongScore = getOpponentScore();
    // When both scores are 0, no reward is granted and the reward containers stay hidden.
    boolean isFullNeg = wrongScore == 0 && myScore == 0;

    if (myScore >= wrongScore || isReceiverWin) {
      if (!isFullNeg) {
        int countLose = myScore - wrongScore;
        // A peer who left while ahead still earns the base reward, but nothing for the score
        // difference.
        if (isReceiverWin && !(myScore >= wrongScore)) {
          countLose = 0;
        }
        int goldPerQuestion = (int) g.c.c.q.d_2.b().c("multiplayer_gold_by_question");
        int experiencePerQuestion = (int) g.c.c.q.d_2.b().c("multiplayer_exp_by_question");

        // Reward is base times (1 + difference). With 10 gold per question, myScore 5 and opponent
        // 3, countLose is 2 and the reward is 10 + 20 = 30.
        int reward = (goldPerQuestion + goldPerQuestion * countLose);
        int experienceReward = (experiencePerQuestion + experiencePerQuestion * countLose);
        RewardHelper.addGold(this, reward);
        RewardHelper.addExperience(experienceReward);
        String goldReward = String.format(Locale.ENGLISH, "+%s", reward);
        ((TextView) findViewById(R.id.tv_plus_gold)).setText(goldReward);

        String experienceRewardString =
            String.format(Locale.ENGLISH, "+%s", experienceReward);
        ((TextView) findViewById(R.id.tv_plus_experience)).setText(experienceRewardString);
      }
    }

    // Visibility follows only myScore >= wrongScore, so a win by a peer leaving while the local
    // player was behind grants rewards but hides these containers.
    boolean showGold = myScore >= wrongScore && !isFullNeg;
    findViewById(R.id.gold_container)
        .setVisibility(showGold
            ? View.VISIBLE
            : View.GONE);
    findViewById(R.id.experience_container)
        .setVisibility(showGold
            ? View.VISIBLE
            : View.GONE);
    // Submits the same g.c.b.c.u.z.P() value shown by refreshStats and getLeaderboardScore, not
    // the score of this game.
    long numNormalScore = g.c.b.c.u.z.P();
    submitScore(
        numNormalScore,
        R.string.leaderboard_multiplayer_scores
    );

    // Two result slots; with participants ordered local-first, slot 0 normally shows the local
    // player.
    int[] scoreIds = new int[]{R.id.finish_score0, R.id.finish_score1};
    int[] playerIds =
        new int[]{R.id.finish_player_you0, R.id.finish_player_you1};
    int[] imageIds =
        new int[]{R.id.image_finish_score0, R.id.image_finish_score1};
    // Index of the on-screen slot for the next joined participant.
    int numOthers = 0;
    // Only joined participants (status 2) take a slot; the local player shows myScore and the
    // others show their last received score or 0.
    for (g.c.b.b.g.r.d_2 p : participants) {
      String pid = p.E();
      if (p.getStatus() != 2) {
        continue;
      }
      PlayerScore r = playerScores.get(pid);
      final int score = r != null ? r.score : 0;
      boolean isYou = TextUtils.equals(myParticipantId, pid);
      final int finalScore = isYou ? myScore : score;
      // Marks the local player's slot.
      findViewById(playerIds[numOthers]).setVisibility(
          isYou ? View.VISIBLE : View.GONE
      );
      ((TextView) findViewById(scoreIds[numOthers]))
          .setText(String.valueOf(finalScore));
      loadAvatar(
          (ImageView) findViewById(imageIds[numOthers]),
          p.k()
      );
      numOthers++;
    }
    // Questions are cleared in place so that the next question payload is parsed fresh in O.
    closeGameFragment();
    if (questionManager.questions != null) {
      questionManager.questions.clear();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int responseCode,
      Intent intent) {
    super.onActivityResult(requestCode, responseCode, intent);
    switch (requestCode) {
      // A result other than OK returns to the main screen without creating a room.
      case 10000: // select players UI
        if (responseCode != Activity.RESULT_OK) {
          q.a.a.a(TAG)
              .f("*** select players UI cancelled, %s", responseCode);
          resetToMainScreen();
          break;
        }
        q.a.a.a(TAG).a("Select players UI succeeded.");
        // get the invitee list
        final ArrayList<String> invitees = intent.getStringArrayListExtra("players");
        Object[] objArr = new Object[1];
        objArr[0] = invitees.size();
        q.a.a.c.a("Invitee count: %s", objArr);
        // get the automatch criteria
        Bundle autoMatchCriteria = null;
        // Auto-match criteria are built only when the picker asked for auto-matched players; for
        // example min 1 and max 1 give criteria, while 0 and 0 leave null and the room holds only
        // the invitees.
        int minAutoMatchPlayers =
            intent.getIntExtra("min_automatch_players", 0);
        int maxAutoMatchPlayers =
            intent.getIntExtra("max_automatch_players", 0);
        if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
          autoMatchCriteria = RoomConfig.b(
              minAutoMatchPlayers, maxAutoMatchPlayers, 0L
          );
          q.a.a.a(TAG)
              .a("Automatch criteria: %s", autoMatchCriteria);

        }
        // create the room
        q.a.a.a(TAG).a("Creating room...");
        // Same preparation as startQuickGame before the room is requested.
        showScreen(R.id.screen_wait);
        keepScreenOn();
        resetGameState();
        RoomConfig.a builder = RoomConfig.a(roomUpdateCallback);
        MediaSessionCompat.y(invitees);
        builder.g.addAll(invitees);
        builder.d = this;
        builder.c = roomStatusCallback;
        builder.h = autoMatchCriteria;
        g.c.b.b.g.r.h.j_2 config = new g.c.b.b.g.r.h.j_2(builder);
        roomConfig = config;
        realTimeClient.l(config);
        q.a.a.a(TAG).a(
            "Room created, waiting for it to be ready..."
        );
        break;
      case 10001: // invitation inbox
        handleInvitationInboxResult(responseCode, intent);
        break;
      // After an OK from the waiting room, the views are refreshed and an initial 'U' message with
      // round 1 tells the peers this player is present. RESULT_CANCELED or 10005 leaves the room;
      // any other code changes nothing.
      case 10002:
        // we got the result from the "waiting room" UI.
        if (responseCode == Activity.RESULT_OK) {
          // ready to start playing
          q.a.a.a(TAG)
              .a("Starting game (waiting room returned OK).");
          updateMyScoreViews();
          sendRealTimeScores(false);
        } else {
          if (responseCode == 10005
              || responseCode == Activity.RESULT_CANCELED) {
            // player indicated that they want to leave the room
            leaveRoom();
          }
        }
        break;
      default:
        break;
    }
    super.onActivityResult(requestCode, responseCode, intent);
  }

  // Activity is going to the background. We have to leave the current room.
  @Override
  public void onStop() {
    // Backgrounding always ends any game: the room is left, the screen-on flag is cleared and the
    // UI returns to the main screen.
    q.a.a.a(TAG).a("**** got onStop");
    // if we are in a room, leave it.
    leaveRoom();
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    resetToMainScreen();
    disposables.a(null);
    super.onStop();
  }

  /**
   * The invitation callback is removed with a key built from the same callback and class simple
   * name used to register it in onSignedIn, so the two keys match.
   */
  @Override
  public void onPause() {
    super.onPause();
    GoogleApi client = invitationsClient;
    if (client != null) {
      InvitationCallback callback = invitationCallback;
      String simpleName = InvitationCallback.class.getSimpleName();
      MediaSessionCompat.x(callback, "Listener must not be null");
      MediaSessionCompat.x(simpleName, "Listener type must not be null");
      MediaSessionCompat.q(simpleName, "Listener type must not be empty");
      client.d(new g.c.b.b.c.f.k.i_2.a<>(callback, simpleName));
    }
  }

  // Leave the room; onLeftRoom takes care of the rest.
  public void leaveRoom() {
    q.a.a.a(TAG).a("Leaving room.");
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    String currentRoomId = roomId;
    // With no room id or no config, nothing is left on the server side and the UI resets at once.
    if (currentRoomId != null) {
      RoomConfig config = roomConfig;
      if (config != null) {
        o_2 client = realTimeClient;
        g.c.b.b.c.f.k.i_2 listenerHolder =
            client.e(((g.c.b.b.g.r.h.j_2) config).d, m_2.class.getSimpleName());
        g.c.b.b.c.f.k.i_2.a listenerKey = listenerHolder.c;
        MediaSessionCompat.x(listenerKey, "Key must not be null");
        // Three tasks run in a chain through h: f0 with the room id, then d0 with the listener
        // key, then o0 with the holder and config.
        Task task = client.i(0, new f0(currentRoomId))
            .h(new d0(client, listenerKey))
            .h(new o0(client, listenerHolder, currentRoomId, config));
        ((zzu) task).c(TaskExecutors.a, new g.c.b.b.m.c<Void>() {
          @Override
          public void a(@NonNull Task<Void> completedTask) {
            // The room fields are cleared when the chain completes.
            roomId = null;
            roomConfig = null;
          }
        });
        // The wait screen stays up; the left-room callback Z later calls resetToMainScreen, which
        // is why this returns instead of resetting.
        showScreen(R.id.screen_wait);
        return;
      }
    }
    resetToMainScreen();
  }

  /**
   * The dialog is skipped while the activity is finishing, but the reset to the main or sign-in
   * screen always runs.
   */
  public void showGameProblemDialog() {
    if (!isFinishing()) {
      String text =
          getString(R.string.game_problem);
      AlertDialog.Builder dialog = new AlertDialog.Builder(this);
      dialog.setMessage(text).setNeutralButton(
          android.R.string.ok,
          null
      );
      dialog.create().show();
    }
    resetToMainScreen();
  }

  // Shows the screen with given id.
  public void showScreen(int screenId) {
    // An id outside screenIds hides every screen, yet it still becomes currentScreenId.
    for (int id : screenIds) {
      findViewById(id).setVisibility((screenId == id) ? View.VISIBLE : View.GONE);
    }
    currentScreenId = screenId;
    // An invitation that arrives during a game stays hidden until the main screen is shown again.
    boolean showInvitationPopup = pendingInvitationId != null && screenId == R.id.screen_main;
    if (currentScreenId == R.id.screen_main) {
      findViewById(R.id.toolbar_container).setVisibility(View.VISIBLE);
    } else {
      findViewById(R.id.toolbar_container).setVisibility(View.GONE);
    }
    // Should the invitation popup be displayed?
    findViewById(R.id.invitation_popup).setVisibility(showInvitationPopup ? View.VISIBLE : View.GONE);
  }

  /**
   * Puts a new GameFragment with the current question list into game_container, replacing any
   * fragment already there, and commits the transaction with d().
   */
  public void openGameScreen(boolean isTest) {
    showScreen(R.id.screen_game);
    q.a.a.a(TAG).a("openScreenGame");
    p_2 fragmentManager = getSupportFragmentManager();
    y fragmentTransaction = new f.m.d.a(fragmentManager);
    fragmentTransaction.g(
        R.id.game_container,
        GameFragment.newInstance(questionManager.questions, isTest)
    );
    fragmentTransaction.d();
  }

  /**
   * Does nothing when game_container holds no fragment, so it can be called on every reset.
   */
  public void closeGameFragment() {
    Fragment fragment = getSupportFragmentManager().H(R.id.game_container);
    if (fragment != null) {
      p_2 fragmentManager = getSupportFragmentManager();
      y fragmentTransaction = new f.m.d.a(fragmentManager);
      fragmentTransaction.f(fragment);
      fragmentTransaction.d();
    }
  }

  /**
   * Shows each joined participant's progress as "round / total" in at most two slots. The local
   * player shows its own round; others show their last received round, or 1 before any message.
   */
  public void updateScoreViews() {
    updateMyScoreViews();
    int[] scoreIds = new int[]{R.id.score0, R.id.score1};
    int[] playerIds = new int[]{R.id.player_you0, R.id.player_you1};
    int[] imageIds = new int[]{R.id.image_score0, R.id.image_score1};
    if (roomId != null) {
      // update the scores on the screen
      // Index of the on-screen slot for the next joined participant.
      int numOthers = 0;
      for (g.c.b.b.g.r.d_2 p : participants) {
        String pid = p.E();
        if (p.getStatus() != 2) {
          continue;
        }
        PlayerScore r = playerScores.get(pid);
        int refinedRound = r != null ? r.round : 1;
        boolean isYou = TextUtils.equals(myParticipantId, pid);
        refinedRound = isYou ? round : refinedRound;

        // The question count is used when a list exists. Otherwise the configured count is used,
        // with 7 when it is below 4: 3 gives 7 and 10 gives 10. A list already cleared to empty
        // gives 0.
        int totalRounds;
        if (questionManager.questions != null) {
          totalRounds =
              questionManager.questions.size();
        } else {
          long questionCount = g.c.c.q.d_2.b().c("multiplayer_question_count");
          if (questionCount < 4L) {
            questionCount = 7L;
          }
          totalRounds = (int) questionCount;
        }
        // Marks the local player's slot.
        findViewById(playerIds[numOthers]).setVisibility(
            isYou ? View.VISIBLE : View.GONE
        );
        String playerScoreText =
            formatScore(refinedRound) + " / " + totalRounds;
        ((TextView) findViewById(scoreIds[numOthers])).setText(playerScoreText);
        // Avatars are loaded only while a player is on round 1 or below, so they are set at the
        // start and not reloaded on every later update.
        if (refinedRound <= 1) {
          loadAvatar(
              (ImageView) findViewById(imageIds[numOthers]),
              p.k()
          );
        }
        numOthers++;
        // Stops after two slots, the size of the id arrays.
        if (numOthers >= 2) {
          break;
        }
      }
    }
  }

  /**
   * A null room keeps the previous list; the views refresh whenever any list exists.
   */
  public void updateParticipants(e_2 aRoom) {
    if (aRoom != null) {
      ArrayList<g.c.b.b.g.r.d_2> participantList = aRoom.u1();
      orderParticipantsLocalFirst(participantList);
      participants = participantList;
    }
    if (participants != null) {
      updateScoreViews();
    }
  }

  /**
   * Swaps the first two entries when the local player is not first, changing the list in place and
   * returning it. The list needs at least two entries. With exactly two players this always puts
   * the local player at index 0; with more, only the first two positions are touched.
   */
  public final ArrayList<g.c.b.b.g.r.d_2> orderParticipantsLocalFirst(
      ArrayList<g.c.b.b.g.r.d_2> array) {
    boolean isLocalPlayerFirst = TextUtils.equals(
        myParticipantId,
        array.get(0).E()
    );
    if (!isLocalPlayerFirst) {
      g.c.b.b.g.r.d_2 first = array.get(0);
      g.c.b.b.g.r.d_2 second = array.get(1);
      array.set(0, second);
      array.set(1, first);
    }
    return array;
  }

  /**
   * Skipped while the activity is finishing; the placeholder drawable is used for missing or
   * loading images.
   */
  public final void loadAvatar(ImageView iv, Uri url) {
    q.a.a.a(TAG)
        .a("loadImage uri = %s", url);
    if (!isFinishing()) {
      PlayersImageUtils.loadPlayerImage(this, url, iv,
          R.drawable.ic_news_year_player_placeholder
      );
    }
  }

  /**
   * TextUtils.equals treats two nulls as equal, so this is true before either id is known.
   */
  public boolean isCreator() {
    return TextUtils.equals(myParticipantId, hostId);
  }

  @Override
  @Nullable
  public AnalyticsEvent getScreenEvent() {
    return ScreenEvent.MultiplayerScreen.INSTANCE.toEvent();
  }

  @Override
  public int getDetailLayoutId() {
    return R.layout.base_multiplayer_layout_detail;
  }

  @Override
  public boolean isFullscreenMode() {
    return false;
  }

  /**
   * The same value finishGame submits and refreshStats shows.
   */
  @Override
  public long getLeaderboardScore() {
    return g.c.b.c.u.z.P();
  }

  @Override
  public String getInterstitialAdId() {
    return getString(R.string.full_arena_game_over);
  }

  /**
   * Matches the leaderboard string that finishGame submits to.
   */
  @Override
  public int getLeaderboardResId() {
    return R.string.leaderboard_multiplayer_scores;
  }

  @Override
  public String getBannerAdId() {
    return getString(R.string.banner_arena_game_play);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_multiplayer_main;
  }

  @Override
  public int getToolbarColor() {
    return getToolbarTheme().color;
  }

  @Override
  public int getStatusBarColor() {
    return getStatusBarTheme().color;
  }

  @Override
  public boolean hasDetailLayout() {
    return true;
  }

  @Override
  @NonNull
  public String getPageTitle() {
    return getString(R.string.multiplayer_title_page);
  }

  /**
   * A correct answer raises both myScore and round, then broadcasts a 'U' update to the peers.
   */
  @Override
  public void onCorrectAnswer(int score) {
    round++;
    myScore++;
    updateMyScoreViews();
    updateScoreViews();
    sendRealTimeScores(false);
  }

  /**
   * Only refreshes the views; the counters change in the answer callbacks.
   */
  @Override
  public void onRoundChanged(int pendingCallCount) {
    updateScoreViews();
  }

  /**
   * The 'F' message goes out first, so each peer runs its own finishGame from O alongside the
   * local one.
   */
  @Override
  public void onGameFinished() {
    sendRealTimeScores(true);
    finishGame(false);
  }

  /**
   * Each button gets its own tinted drawable. The first screen is the sign-in screen unless
   * realTimeClient is already set.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    for (int clickableId : clickableIds) {
      findViewById(clickableId).setOnClickListener(this);
    }
    Drawable drawable = ThemeUtil.applyTintColorListAttr(
        this,
        R.drawable.background_button_default,
        R.attr.actionButtonColor
    );
    findViewById(R.id.button_sign_in).setBackground(drawable);
    drawable = ThemeUtil.applyTintColorListAttr(
        this,
        R.drawable.background_button_default,
        R.attr.actionButtonColor
    );
    findViewById(R.id.win_next).setBackground(drawable);
    resetToMainScreen();
  }

  /**
   * The clients are dropped before the reset, so the sign-in screen is shown.
   */
  @Override
  public void onSignedOut() {
    super.onSignedOut();
    realTimeClient = null;
    invitationsClient = null;
    resetToMainScreen();
  }

  // Back during a game leaves the room.
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent e) {
    if (keyCode == KeyEvent.KEYCODE_BACK
        && currentScreenId == R.id.screen_game) {
      leaveRoom();
      return true;
    }
    return super.onKeyDown(keyCode, e);
  }
}

/*
 * Reacts to the broadcasts that drive training notifications. A broadcast flagged as a training
 * reminder calls a_2.c, a_2.V and a_2.b, the last with the current time plus k.iA(). One flagged
 * as a special offer posts a notification under ID 24, and anything else posts the training
 * notification under ID 23. The training notification can carry a play button and a remind-me
 * button, each switched on by a Firebase Remote Config boolean, and the remind-me button's
 * broadcast comes back to this receiver with the reminder flag set.
 */
package de.dralelia.brainstorm.recievers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.dralelia.brainstorm.a.c.a_2;
import de.dralelia.brainstorm.a.k;
import de.dralelia.brainstorm.onesignal.NotificationPayload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AlarmManagerReciever extends WakefulBroadcastReceiver {

    private static final String TAG = "AlarmManagerReceiver";
    private static final String EXTRA_TRAINING_REMINDER = "extra_training_reminder";
    private static final String EXTRA_SPECIAL_OFFER = "extra special offer";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        // The reminder flag is tested first, so an intent carrying both flags takes the reminder
        // path.
        if (intent.getBooleanExtra(EXTRA_TRAINING_REMINDER, false)) {
            a_2.c(context, "click_remind_button");
            a_2.V(context);
            // The argument is k.iA() milliseconds after now, the same offset the reminder button's
            // label shows in whole minutes.
            a_2.b(context, k.iA() + System.currentTimeMillis());
        } else if (intent.getBooleanExtra(EXTRA_SPECIAL_OFFER, false)) {
            showNotification(context, context.getString(2131624227), true);
        } else {
            showNotification(context, context.getString(2131624163), false);
        }
    }

    private static void showNotification(Context context, String message, boolean isSpecialOffer) {
        int notificationID;
        NotificationCompat.Builder builder;
        // Fixed IDs make a new notification of the same kind replace one still showing, while the
        // two kinds, 24 and 23, never replace each other.
        if (isSpecialOffer) {
            builder = AlarmManagerReciever.buildNotification(context, message,
                    a_2.a(116, context, new NotificationPayload("click_special_offer")));
            notificationID = 24;
        } else {
            builder = AlarmManagerReciever
                    .buildNotification(context, message, a_2.a(114, context, new NotificationPayload("click_training")));

            if (FirebaseRemoteConfig.getInstance().getBoolean("notification_need_show_start_button")) {
                PendingIntent playButtonPendingIntent = a_2.a(115,
                        context, new NotificationPayload("click_play_button"));
                String playButtonText = context.getString(2131624225);
                builder.addAction(new NotificationCompat.Action.Builder(0,
                        playButtonText,
                        playButtonPendingIntent).build());
            }

            if (FirebaseRemoteConfig.getInstance().getBoolean("notification_need_show_reminder")) {
                long trainingReminderDate = k.iA();
                // The reminder delay is converted to whole minutes for the button label.
                String trainingReminderMinuteString = String.valueOf(TimeUnit.MILLISECONDS.toMinutes(trainingReminderDate));

                Intent reminderIntent = new Intent(context, AlarmManagerReciever.class);
                reminderIntent.putExtra(EXTRA_TRAINING_REMINDER, true);
                // With request code 112 and flags 0, repeated calls get back the matching existing
                // PendingIntent; the extra sends a tap on the button into onReceive's reminder
                // branch.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 112, reminderIntent, 0);

                // The minute count fills the string resource's format argument; for example, an
                // offset of 900000 ms becomes "15".
                String trainingReminderButtonText = context.getString(2131624226, trainingReminderMinuteString);
                builder.addAction(new NotificationCompat.Action.Builder(0,
                        trainingReminderButtonText,
                        pendingIntent).build());
            }

            notificationID = 23;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationID, builder.build());
    }

    /**
     * Builds the base shared by both notifications: a title from a string resource, the message as
     * both short text and expandable big text, the default notification sound and the given
     * PendingIntent as the tap action. Auto-cancel removes the notification once it is tapped.
     */
    private static NotificationCompat.Builder buildNotification(Context context, String message, PendingIntent pendingIntent) {

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(2131165407)
                .setContentTitle(context.getString(2131624005))
                .setContentText(message)
                .setColor(context.getResources().getColor(2131034200))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent);
        return builder;
    }
}

/*
 * Turns incoming Firebase Cloud Messaging pushes into Android notifications or in-app callbacks.
 * onMessageReceived sends a message with a notification payload to showNotificationPayload. A
 * data-only message goes to the PushListenerHolder listener for live-chat types, or otherwise to
 * sendNotification. sendNotification reads fields from the data map, drops stale call-start pushes
 * and branches on the type: incoming calls become a call-style notification, a BaseCall or a
 * live-invite callback, and other types post notifications whose ids come from the sender id.
 * Decisions read and write static state in AppState, Prefs, PrefsStore and flags on other classes;
 * getBitmapFromUrl blocks on Glide to load large icons.
 */
package com.telteto.vgame.pushnotification;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.IconCompat;

import app.log.LogFiles;
import app.log.Logger;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.MainActivity;
import com.telteto.vgame.activity.MissionActivity;
import com.telteto.vgame.activity.StartActivity;
import com.telteto.vgame.activity.VideoServiceActivity;
import com.telteto.vgame.base.BaseCall;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import app.config.PrefsStore;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.receiver.CallDeclineReceiver;
import com.telteto.vgame.service.CallEndActivity;
import com.telteto.vgame.service.CallEndService;
import com.telteto.vgame.service.MessageChatService;
import com.telteto.vgame.service.ServiceCallbacks;

import app.util.AppState;
import app.util.Prefs;


import java.util.Map;

import timer.TimerState;

import app.live.ChatSocketManager;

import app.live.announce.LiveCallInviteDialog;

import org.greenrobot.eventbus.EventBus;


import app.motion.PushListenerHolder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Set to this service in the constructor and again on every message. Helpers that take an
     * explicit Context receive it.
     */
    public Context context;

    public MyFirebaseMessagingService() {
        // Stores the service object itself, so the field refers to the same instance the system
        // later attaches a base context to.
        context = this;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage choiceListHolder) {
        context = this;
        // File logging runs only for a signed-in user, meaning a non-empty stored user id. The try
        // keeps a logging failure from stopping the handling that follows.
        if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            try {
                LogFiles.writeLog("Push FirebaseMessaging Work >>");
                LogFiles.writeLog("Push FirebaseMessaging Work >> isEnable " + NotificationManagerCompat.from(context).areNotificationsEnabled());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a data payload.
        if (choiceListHolder.getData().size() > 0) {
            handleEmptyDataPayload();
        }

        // Check if message contains a notification payload.
        if (choiceListHolder.getNotification() != null) {
            choiceListHolder.getNotification().getBody();
            // When the message has a notification payload, only that payload is shown. In this
            // branch the data map is not read, and neither the live-chat listener nor
            // sendNotification runs.
            showNotificationPayload(choiceListHolder.getNotification());

        } else {
            // Null when the data map has no "message" key. The live-chat branch checks for null,
            // but sendNotification receives the value unchanged.
            String messageBody = choiceListHolder.getData().get("message");
            Map data = choiceListHolder.getData();
            Logger.i("MyFirebaseMsgService Message data payload:: message " + data.toString());
            Logger.i("MyFirebaseMsgService Message data payload:: message " + VideoServiceActivity.isVideoOpen);
            // A missing type gives null here. equalsIgnoreCase on the constants then returns
            // false, so the push falls to the else branch.
            String type = choiceListHolder.getData().get("type");
            // Live chat pushes are handed to the registered listener instead of being shown
            if ("message_live".equalsIgnoreCase(type) || "block_chat_live".equalsIgnoreCase(type)) {
                // With no registered listener, or with no message text, a live-chat push is
                // dropped without any notification.
                if (PushListenerHolder.instance.getPushListener() != null
                        && messageBody != null) {
                    PushListenerHolder.instance.getPushListener().onMessage(messageBody, data);
                }
            } else {
                // Nothing is posted while the video screen is open or a reward is showing. A push
                // without a "type" key is also dropped here, so sendNotification always sees a
                // type value.
                if (!VideoServiceActivity.isVideoOpen
                        && !MissionActivity.isRewardShowing()
                        && choiceListHolder.getData().get("type") != null)
                    sendNotification(messageBody, data);
            }
        }


    }

    @Override
    public void onNewToken(String token) {
        handleNewToken(token);
    }

    public final void handleNewToken(final String token) {

    }

    public final void handleEmptyDataPayload() {

    }

    /**
     * Shows a notification built from the message's notification payload.
     */
    public final void showNotificationPayload(RemoteMessage.Notification choiceFirstHolder) {
        // Milliseconds cast to int keep only the low 32 bits. A fresh value per call makes each
        // payload notification stack instead of replacing the last one, and it also serves as the
        // PendingIntent request code.
        int notifyId = (int) System.currentTimeMillis();
        // Launcher icon used as the large icon when the payload carries no image URL.
        Bitmap bmIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        String channelId = "channel-callplay-88";
        // Creating a channel whose id already exists does not change its importance. Repeated
        // calls on every push are therefore harmless, but a new importance here would not reach
        // existing installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "CallPlay",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        Bitmap bitmapUrl;
        if (choiceFirstHolder.getImageUrl() != null)
            bitmapUrl = getBitmapFromUrl(choiceFirstHolder.getImageUrl().toString(), context);
        else
            bitmapUrl = bmIcon;
        Intent intent = new Intent(this, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android 12 and later require an explicit mutability flag. FLAG_IMMUTABLE is used because
        // nothing fills in this intent later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId,
                intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        // A MediaSession is created only so MediaStyle has a session token to attach. It is
        // released right after notify, at the end of this method.
        MediaSession mediaSession = new MediaSession(this, channelId);
        Notification notification = notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
                .setSmallIcon(R.mipmap.logo)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(
                        MediaSessionCompat.Token.fromToken(mediaSession.getSessionToken())))
                .setContentIntent(pendingIntent).setContentTitle(choiceFirstHolder.getTitle()).setContentText(choiceFirstHolder.getBody())
                .setColor(getResources().getColor(R.color.app_pink))
                .setLargeIcon(bitmapUrl).build();

        // Auto-cancel removes the notification when tapped. On Android O and later the channel
        // decides sound and vibration, so the defaults bits apply only on older releases.
        notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        notificationManager.notify(notifyId, notification);
        mediaSession.release();
    }

    /**
     * On Android O and later the result is false for a null or empty id, for a channel that was
     * never created, and for a channel set to IMPORTANCE_NONE. Older releases have no channels and
     * use the NotificationManagerCompat check instead.
     */
    @SuppressLint("NewApi")
    public boolean isNotificationChannelEnabled(Context context, @Nullable String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
            return false;
        } else {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }

    /**
     * Briefly wakes the screen for an incoming push. ACQUIRE_CAUSES_WAKEUP turns the screen on
     * when the lock is acquired, and the lock is released straight away, so only that wake-up
     * remains and the screen then follows its normal timeout.
     */
    public final void acquireWakeLock() {
        int levelAndFlags = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(levelAndFlags, "FULL WAKE LOCK");
        wl.acquire();
        wl.release();
    }

    /**
     * Create and show a simple notification containing the received push notification.
     * @param messageBody body of the push notification received
     */
    public final void sendNotification(String messageBody,Map data) {
        // Runs before any filtering, so every push that reaches this method wakes the screen,
        // including ones dropped further down.
        acquireWakeLock();
        // Milliseconds. Its intValue (low 32 bits) serves as a request code and as a notification
        // id in several branches, giving them a fresh value on each push.
        final Long now = System.currentTimeMillis();
        // Seconds, to match the server's "time" field in the staleness check below.
        Long tsLong = System.currentTimeMillis() / 1000;
        // Reset on every push. It is set to true only on the call path taken when the app is not
        // running.
        AppState.isCallFromNotification = false;

        // Defaults used when a key is absent: timeStamp 0, typeCall "1", and empty strings for
        // everything else.
        Long timeStamp = 0L;
        String dataImage="", dataIsVj="", dataType="", oUid="", room_id="",group_id="", typeCall="1", typeGift="";
        String URL_API_LIVE="", publicRtmp="", userId="", channelName="";
        // Presence is tested by searching the map's string form for "key=" instead of calling
        // containsKey. A "time" value that is not a number makes Long.valueOf throw
        // NumberFormatException, which is not caught in this method.
        if(data.toString().contains("time=")) timeStamp = Long.valueOf((String) data.get("time"));
        if(data.toString().contains("image=")) dataImage=(String)data.get("image");
        if(data.toString().contains("is_vj=")) dataIsVj=(String)data.get("is_vj");
        if(data.toString().contains("type=")) dataType=(String)data.get("type");
        if(data.toString().contains("other_id=")) oUid=(String)data.get("other_id");
        if(data.toString().contains("channel_name=")) channelName=(String)data.get("channel_name");
        if(data.toString().contains("group_id=")) group_id=(String)data.get("group_id");
        if(data.toString().contains("type_call=")) typeCall=(String)data.get("type_call");

        Logger.i("Push : " + data.toString());

        String contentTitle = getString(R.string.app_name);
        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "channel-callplay";
        NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(this);
        // These three lines only log channel state. Nothing below depends on the results.
        Logger.i("Check noti channel-callplay "+ isNotificationChannelEnabled(context,"channel-callplay"));
        Logger.i("Check noti channel-callplay-servicecall "+ isNotificationChannelEnabled(context,"channel-callplay-servicecall"));
        Logger.i("Check noti old "+ NotificationManagerCompat.from(context).areNotificationsEnabled());
        // The image is fetched for every push before the type is known. When the load throws,
        // getBitmapFromUrl returns null and later builders get a null large icon.
        Bitmap bitmapUrl = getBitmapFromUrl(dataImage,context);
        Logger.i("sendNotification Show Push timeStamp : "+timeStamp);
        Logger.i("sendNotification Show Push tsLong : "+tsLong);
        Logger.i("sendNotification Show Push dataType : "+dataType);
        Logger.i("sendNotification Show Push (timeStamp - tsLong) < 200 : "+((timeStamp - tsLong) < 200));


        NotificationCompat.Builder notificationBuilder;


        // Both sides of the comparison are in seconds. A call-start push is handled only when its
        // time is less than 200 seconds from the device clock, ahead or behind. For example, time=1300 with a
        // clock of 1000 gives 300 and the push is dropped. Pushes of every other type always pass.
        if (Math.abs(timeStamp - tsLong) < 200 || !dataType.equals(TimerState.TYPE_CALL_START)) {
            Logger.i("sendNotification Show Push");
            // Only call-start pushes reach this branch. Every other type goes to the channel-based
            // notification code in the else branch below.
            if(dataType.equals(TimerState.TYPE_CALL_START)){
                Logger.i("sendNotification TYPE_CALL_START statusVjLive "+AppState.statusVjLive);
                Logger.i("sendNotification TYPE_CALL_START isAppRunning "+AppState.isAppRunning);
                Logger.i("sendNotification TYPE_CALL_START isAppForeGround "+AppState.isAppForeground);
                Logger.i("sendNotification TYPE_CALL_START statusVjLive "+AppState.statusVjLive);
                Logger.i("sendNotification TYPE_CALL_START isReceived "+CallEndService.isRunning);
                Logger.i("sendNotification TYPE_CALL_START Settings.canDrawOverlays(this) "+Settings.canDrawOverlays(this));

                // When statusVjLive is false, the push is treated as a one-to-one incoming call.
                // When it is true, it becomes a live-call invite handled through the dialog
                // callback.
                if (!AppState.statusVjLive) {
                    // A call that is already running makes the new call push return early, which
                    // also skips the final log line.
                    if (CallEndService.isRunning) {
                        return;
                    }
                    Logger.i("TEST CALL BLOCK send1");
                    // other_id must parse as a long; an absent key leaves "" and parseLong throws.
                    // Casting to int truncates to 32 bits, so 4294967297 becomes 1.
                    long oID = Long.parseLong(oUid);
                    Prefs.put("incoming_call_group_id", group_id);
                    // The int stored here is the same value used below as the notification id and
                    // the content request code.
                    Prefs.put("incoming_call_noti_number", (int) oID);
                    // App not running: show a call-style notification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppState.isAppRunning) {
                        ChatSocketManager.INSTANCE.resetAndConnect();
                        AppState.isCallFromNotification = true;
                        String contentText = getResources().getString(R.string.text_call_in);
                        Logger.i("sendNotification When End App");
                        Intent myIntent = new Intent(context, CallEndActivity.class);
                        myIntent.putExtra("status", "");
                        myIntent.putExtra("typeCall", typeCall);
                        myIntent.putExtra("oUid", oUid);
                        myIntent.putExtra("group_id", group_id);
                        myIntent.putExtra("dataImage", dataImage);
                        myIntent.putExtra("notinumber", oID);
                        myIntent.putExtra("messageBody", messageBody);
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // setFlags replaces the flags added just above, so this intent carries
                        // only FLAG_ACTIVITY_CLEAR_TOP. The answer intent below uses addFlags and
                        // keeps both flags.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Request code is the caller-derived id. With FLAG_UPDATE_CURRENT, a later
                        // push for the same caller reuses this PendingIntent and overwrites its
                        // extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) oID,
                                myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Intent myIntentDecline = new Intent(context, CallDeclineReceiver.class);
                        myIntentDecline.putExtra("typeCall", typeCall);
                        myIntentDecline.putExtra("group_id", group_id);
                        // Passed as a String here, while the activity intents carry notinumber as
                        // a long.
                        myIntentDecline.putExtra("notinumber", String.valueOf(oID));
                        // Intent extras do not make PendingIntents distinct, so different request
                        // codes (now+1 for decline, now+2 for answer) keep these two apart from
                        // each other and from the content intent.
                        PendingIntent piDecline = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + 1,
                                myIntentDecline, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                        Intent myAnswerIntent = new Intent(context, CallEndActivity.class);
                        myAnswerIntent.putExtra("status", "answer");
                        myAnswerIntent.putExtra("typeCall", typeCall);
                        myAnswerIntent.putExtra("oUid", oUid);
                        myAnswerIntent.putExtra("group_id", group_id);
                        myAnswerIntent.putExtra("dataImage", dataImage);
                        myAnswerIntent.putExtra("notinumber", oID);
                        myAnswerIntent.putExtra("messageBody", messageBody);
                        myAnswerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myAnswerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        PendingIntent piAnswer = PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 2,
                                myAnswerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                        Logger.i("sendNotification TYPE_CALL onStart When Not End App show just noti");
                        // Argument order matters: the "text_call_in" string becomes the
                        // notification title and the Person name, and messageBody becomes the
                        // content text. The first argument is used as the group key.
                        showIncomingCallNotification(
                                "com.telteto.vgame",
                                "channel-callplay",
                                notificationHelper,
                                piAnswer,
                                piDecline,
                                contentText,
                                messageBody,
                                pendingIntent,
                                (int) oID,
                                bitmapUrl
                        );

                        Logger.i("sendNotification TYPE_CALL");
                    } else {
                        // No notification is posted on this path. The call is handed to
                        // BaseCall.callIn with the caller id, group, image, notification number
                        // and messageBody as the user name.
                        AppState.isCallFromNotification =false;
                        Logger.i("sendNotification When Not End App");
                        String contentText = getResources().getString(R.string.text_call_in);
                        Intent myIntent = new Intent(context, CallEndActivity.class);
                        myIntent.putExtra("status", "");
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) oID,
                                myIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        Intent myIntentDecline = new Intent(context, CallDeclineReceiver.class);
                        myIntentDecline.putExtra("typeCall", typeCall);
                        myIntentDecline.putExtra("group_id", group_id);
                        myIntentDecline.putExtra("notinumber", String.valueOf(oID));
                        PendingIntent piDecline = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + 1,
                                myIntentDecline, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


                        Intent myAnswerIntent = new Intent(context, CallEndActivity.class);
                        myAnswerIntent.putExtra("status", "answer");
                        myAnswerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myAnswerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        PendingIntent piAnswer = PendingIntent.getActivity(context, (int) System.currentTimeMillis() + 2,
                                myAnswerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                        BaseCall baseCall = new BaseCall(this, String.valueOf(oUid), group_id);
                        baseCall.setIcon(dataImage);
                        baseCall.setNotiNumber(String.valueOf(oID));
                        baseCall.setUser_name(messageBody);
                        baseCall.callIn(typeCall, new BaseCall.onCallBack() {
                            @Override
                            public void onStart(String status) {
                                Logger.i("sendNotification TYPE_CALL onStart");
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                    }

                } else {
                    Logger.i("sendNotification BLOCK send2"+dataImage);
                    // The showing flag is set before the callback fires, so a second invite
                    // arriving while one is shown is dropped.
                    if (!LiveCallInviteDialog.isDialogShowing()) {
                        LiveCallInviteDialog.updateShowing(true);
                        ServiceCallbacks.servicePushListener.onPushReceived(oUid, dataImage, group_id, messageBody, channelName, dataIsVj, typeCall);
                    }
                }

            } else {
                // Every non-call type shares "channel-callplay" at default importance, created or
                // kept here before the type branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    channelId = "channel-callplay";
                    NotificationChannel channel = new NotificationChannel(
                            channelId,
                            "CallPlay",
                            NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(channel);
                }
                // Types are compared in lower case. An empty type matches none of the named cases
                // and ends in the final else.
                if (dataType.toLowerCase().equals("message")) {
                    Logger.i("sendNotification message statusVjLive ");

                    // The stored value comes back as an Object and is cast to Boolean, defaulting
                    // to true. With chat push sound turned off, the chat notification is not
                    // posted at all, and the final log is skipped.
                    boolean on_sound_push_new_chat = (Boolean) Prefs.get("cp_push_chat_sound", Boolean.TRUE);
                    if (!on_sound_push_new_chat) return;

                    // No chat notification is posted when the current page (cacheKey) is the chat list or
                    // a chat, or when AppState.currentTargetId equals the sender id.
                    if (!PrefsStore.cacheKey.equals(PrefsStore.chatListPage)
                            && !PrefsStore.cacheKey.equals(PrefsStore.chatPage)) {
                        // Appends the digits "777" to the sender id, so sender 42 gives 42777. The
                        // same id is used as the notification id, so a new message from the same
                        // sender replaces the earlier one.
                        Long message_id = Long.parseLong(oUid + "777");
                        Intent intent = null;
                        // No notification when the chat currently targeted is the sender's own.
                        if (!AppState.currentTargetId.equals(oUid)) {
                            Logger.i("test MyFireBase "+ AppState.isAppForeground+" "+AppState.isAppRunning);
                            PendingIntent pIntent = null;
                            // With the app running in the foreground, a tap starts
                            // MessageChatService. Otherwise a tap opens MainActivity with view=msg
                            // in a new task.
                            if (AppState.isAppRunning && AppState.isAppForeground) {
                                intent = new Intent(this, MessageChatService.class);
                                intent.putExtra("otherUid", oUid);
                                pIntent = PendingIntent.getService(this, now.intValue(), intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                            } else {
                                intent = new Intent(this, MainActivity.class);
                                intent.putExtra("otherUid", oUid);
                                intent.putExtra("view", "msg");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                pIntent = PendingIntent.getActivity(this, ((int) (long) message_id),
                                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                            }
                            // Body comes as "sender: text"
                            try{
                                // Limit 2 keeps any later ": " inside the text, so "Ann: hi:
                                // there" gives title "Ann" and body "hi: there". Without ": ",
                                // parts[1] throws and is caught, leaving the app-name title and
                                // the full body; a null body is caught the same way.
                                String[] parts = messageBody.split(": ", 2);
                                messageBody = parts[1];
                                contentTitle = parts[0];
                            }
                            catch (Exception e){
                                e.printStackTrace();
                            }

                            Notification notification = null;

                            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                                    .setContentTitle(contentTitle)
                                    .setSmallIcon(R.mipmap.logo)
                                    .setContentText(messageBody)
                                    .setContentIntent(pIntent)
                                    .setLargeIcon(bitmapUrl)
                                    .setGroup("com.telteto.vgame")
                                    .setColor(0xFFFF4444)
                                    .setPriority(Notification.PRIORITY_MAX)
                                    .setVibrate(new long[0])
                                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmapUrl).bigLargeIcon((Bitmap) null));
                            notification = notificationBuilder.build();
                            notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                            notification.defaults |= Notification.DEFAULT_SOUND;
                            notification.defaults |= Notification.DEFAULT_VIBRATE;
                            notificationManager.notify(((int) (long) message_id), notification);
                            // The server message id and the notification number are stored
                            // together, and only when the push carries a non-empty message_id.
                            String message_chat_id = (String) data.get("message_id");
                            if (!TextUtils.isEmpty(message_chat_id)) {
                                Prefs.put("chat_push_message_id", message_chat_id);
                                Prefs.put("chat_push_noti_number", ((int) (long) message_id));
                            }
                        }
                    }
                } else if (dataType.toLowerCase().equals("live")) {
                    // Appends "999" to the sender id, so sender 42 gives 42999. There is one
                    // notification per sender, and a newer live push replaces it.
                    Long oID = Long.parseLong(oUid + "999");

                    // These keys are read only for live pushes, using the same string-form
                    // presence test as above.
                    if(data.toString().contains("user_id=")) userId=(String)data.get("user_id");
                    if(data.toString().contains("public_rtmp=")) publicRtmp=(String)data.get("public_rtmp");
                    if(data.toString().contains("room_id=")) room_id=(String)data.get("room_id");
                    if(data.toString().contains("room_type=")) typeGift=(String)data.get("room_type");
                    if(data.toString().contains("image=")) dataImage=(String)data.get("image");
                    if(data.toString().contains("url_api_live=")) URL_API_LIVE=(String)data.get("url_api_live");


                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("url_api_live", URL_API_LIVE);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("room_id", room_id);
                    intent.putExtra("rtmp", publicRtmp);
                    intent.putExtra("smallpic", dataImage);
                    intent.putExtra("room_type", typeGift);
                    intent.putExtra("position", 0);
                    intent.putExtra("view", "live");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pIntent = PendingIntent.getActivity(this, ((int) (long) oID),
                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    Notification notification = null;
                    notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentIntent(pIntent)
                            .setContentTitle(contentTitle)
                            .setContentText(messageBody)
                            .setGroup("com.telteto.vgame")
                            .setColor(getResources().getColor(R.color.app_pink))
                            .setLargeIcon(bitmapUrl)
                            .setPriority(Notification.PRIORITY_MAX)
                            .setVibrate(new long[0]);

                    notification = notificationBuilder.build();
                    notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationManager.notify(((int) (long) oID), notification);

                    // The event is posted on the default EventBus after the notification is shown.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 5));

                } else if (dataType.toLowerCase().equals("user_chat_notify")) {
                    // Sets the stored new-relation flag and posts event code 16 before building
                    // the notification.
                    AppPreferences.setHasNewRelation(true);

                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 16));
                    Intent intent = null;
                    PendingIntent pIntent = null;
                    intent = new Intent(this, MainActivity.class);
                    pIntent = PendingIntent.getActivity(this, now.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);

                    Notification notification = null;

                    notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(contentTitle)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentText(messageBody)
                            .setContentIntent(pIntent)
                            .setLargeIcon(bitmapUrl)
                            .setGroup("com.telteto.vgame")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(getResources().getColor(R.color.app_pink));
                    notification = notificationBuilder.build();
                    notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    // The fixed id 14 means each push of this type replaces the previous one.
                    notificationManager.notify(14, notification);

                } else if (dataType.toLowerCase().equals("list_view_profile")) {
                    // Same flag and event as user_chat_notify, but the notification id is
                    // now.intValue(), so these stack instead of replacing each other.
                    Logger.i("on type=list_view_profile");

                    AppPreferences.setHasNewRelation(true);
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 16));
                    Intent intent = null;
                    PendingIntent pIntent;
                    intent = new Intent(this, MainActivity.class);
                    pIntent = PendingIntent.getActivity(this, now.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);

                    Notification notification;
                    notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(contentTitle)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentText(messageBody)
                            .setContentIntent(pIntent)
                            .setLargeIcon(bitmapUrl)
                            .setGroup("com.telteto.vgame")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(getResources().getColor(R.color.app_pink));

                    notification = notificationBuilder.build();
                    notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationManager.notify(now.intValue(), notification);

                } else if (dataType.toLowerCase().equals("NEW_CLIP".toLowerCase())) {
                    Logger.i("dataType is NEW_CLIP , oUid=" + oUid);
                    // Adds 666 numerically, so sender 42 gives 708; the other branches append
                    // digits instead. A non-numeric id throws NumberFormatException, and ids near
                    // Integer.MAX_VALUE overflow.
                    int notifyNotLike = Integer.parseInt(oUid) + 666;
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("view", "NEW_CLIP");
                    intent.putExtra("otherUid", oUid);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pIntent = PendingIntent.getActivity(this, notifyNotLike,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                    Notification notification = null;
                    notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setVisibility(Notification.VISIBILITY_PUBLIC)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentIntent(pIntent)
                            .setContentTitle(contentTitle)
                            .setContentText(messageBody)
                            .setGroup("com.telteto.vgame")
                            .setColor(getResources().getColor(R.color.app_pink))
                            .setLargeIcon(bitmapUrl)
                            .setVibrate(new long[0]);
                    notification = notificationBuilder.build();
                    notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationManager.notify(notifyNotLike, notification);

                } else if (dataType.toLowerCase().equals("try_to_call".toLowerCase())) {
                    // Uses the same "777" scheme as chat messages, so a try-to-call notification
                    // and a chat notification from the same sender share an id and replace each
                    // other.
                    Long message_id = Long.parseLong(oUid + "777");
                    UserPreferences.setTryCallNotify(1);
                    Logger.i("test MyFireBase "+ dataType);
                    Logger.i("test MyFireBase "+ AppState.isAppForeground+" "+AppState.isAppRunning);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("view", "tryCall");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent pIntent = PendingIntent.getActivity(this, ((int) (long) message_id),
                            intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                    notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(contentTitle)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentText(messageBody)
                            .setContentIntent(pIntent)
                            .setLargeIcon(bitmapUrl)
                            .setGroup("com.telteto.vgame")
                            .setPriority(Notification.PRIORITY_MAX)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(getResources().getColor(R.color.app_pink));
                    // Posted straight from the builder. Unlike the other branches, no auto-cancel
                    // flag or defaults are added to the built notification.
                    notificationManager.notify(((int) (long) message_id), notificationBuilder.build());
                } else {
                    // Any other type, including a type that is only empty, counts as a timeline
                    // push. It posts a TIMELINE event, sets is_time_line_notification and opens
                    // StartActivity.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TIMELINE, 8));
                    Prefs.put("is_time_line_notification", Boolean.TRUE);
                    Intent intent = null;
                    PendingIntent pIntent = null;
                    intent = new Intent(this, StartActivity.class);
                    pIntent = PendingIntent.getActivity(this, now.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);

                    Notification notification = null;

                    notificationBuilder = new NotificationCompat.Builder(this, channelId)
                            .setContentTitle(contentTitle)
                            .setSmallIcon(R.mipmap.logo)
                            .setContentText(messageBody)
                            .setContentIntent(pIntent)
                            .setLargeIcon(bitmapUrl)
                            .setGroup("com.telteto.vgame")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(getResources().getColor(R.color.app_pink));
                    notification = notificationBuilder.build();
                    notification.flags = notification.flags | Notification.FLAG_AUTO_CANCEL;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationManager.notify(now.intValue(), notification);
                }

            }
        }
        // Runs at the end of every path except the two early returns: an already running call and
        // chat pushes with sound turned off.
        if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
            try {
                LogFiles.writeLog("Push type = " + dataType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * submit().get() blocks the calling thread until the image loads, and Glide throws if this is
     * done on the main thread. Any failure, including a bad or empty URL, is logged and returns
     * null, which callers pass on as the large icon.
     */
    public static Bitmap getBitmapFromUrl(String imageUrl,Context context) {
        try {
            return Glide
                    .with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get();

        } catch (Exception e) {
            Logger.i("getBitmapFromURL Exception " + e);
            return null;
        }
    }

    public final void showIncomingCallNotification(
            String caller,
            String callerUri,
            NotificationManagerCompat notificationHelper,
            PendingIntent piAnswer,
            PendingIntent piDecline,
            String contentText,
            String contentTitle,
            PendingIntent pendingIntent,
            int notifyId,
            Bitmap bmUrl
    ) {
        // Null when no default ringtone is set. The channel then gets no explicit sound.
        Uri defaultUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // Sound, vibration and importance of an existing channel cannot be changed, so on a device
        // that already has "incoming_call_v2", edits to this builder do not apply.
        String channelID = "incoming_call_v2";
        NotificationChannelCompat.Builder channelBuilder = new NotificationChannelCompat.Builder(channelID, NotificationManager.IMPORTANCE_HIGH)
                .setName("Incoming calls")
                .setVibrationEnabled(true);

        if (defaultUri != null)
            channelBuilder.setSound(defaultUri, audioAttributes);

        notificationHelper.createNotificationChannel(channelBuilder.build());

        // The Person shown by CallStyle is named with the title text. Its icon is taken from the
        // loaded bitmap only when one is available.
        Person person = new Person.Builder()
                .setName(contentText)
                .setIcon(bmUrl != null ? IconCompat.createWithBitmap(bmUrl) : null)
                .setImportant(true).build();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelID)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(contentText)
                .setContentText(contentTitle)
                .setLargeIcon(bmUrl)
                .setCategory(Notification.CATEGORY_CALL)
                .setStyle(NotificationCompat.CallStyle.forIncomingCall(person, piDecline, piAnswer))
                .setOngoing(true)
                .setGroup(caller)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            builder.setColorized(true);
        }
        Notification notification = builder.build();

        // Without POST_NOTIFICATIONS granted, the channel is still created but nothing is posted
        // or logged.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            return;

        notificationHelper.notify(notifyId, notification);
    }



}

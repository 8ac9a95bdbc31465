package de.jalmetix.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;

import java.util.Locale;

/**
 * Receives FCM messages and shows them in the system tray, stores the registration token in
 * preferences and keeps the device subscribed to exactly one localization topic.
 */
public class RMFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = RMFirebaseMessagingService.class.getCanonicalName();
    private static RMFirebaseMessagingService instance = null;

    // keys in the extras bundle of the intent of a notification
    public static final String NOTIFICATION_SHOW_ALERT = "notificationShowAlert";
    public static final String NOTIFICATION_TITLE = "notificationTitle";
    public static final String NOTIFICATION_MESSAGE = "notificationMessage";
    public static final String NOTIFICATION_EXECUTE_BEFORE_SPLASH = "notificationExecuteBeforeSplash";
    private static final String NOTIFICATION_LINK_TYPE = "notificationLinkType";
    private static final String NOTIFICATION_LINK_DATA = "notificationLinkData";
    private static final String NOTIFICATION_ACTIVITY_TITLE = "notificationActivityTitle";

    /**
     * Each post takes the current value and increments it, so notifications add new entries
     * instead of replacing earlier ones. It is static, so it is shared by all service instances in
     * the process and starts again at 10 in each new process.
     */
    private static int notificationId = 10;

    private static final String FCM_REGISTRATION_TOKEN = "FCM_REGISTRATION_TOKEN";
    static private final String FCM_NOTIFICATION_CHANNEL = "fcm_notification_channel";


    /**
     * The channel is created synchronously here, before any notification can be posted on it. The
     * token fetch and the topic change complete asynchronously.
     */
    public static void init() {
        fetchFcmRegistrationToken();
        createFcmNotificationChannel();
        updateSubscriptionToFcmLocalizationTopic();
    }


    /**
     * On failure this only logs, and the token stored earlier stays in preferences. The token
     * itself is never written to the log.
     */
    private static void fetchFcmRegistrationToken() {
        // Fetch the current FCM registration token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                // Save registration token in preferences
                // Note: Registration token is associated with the application/device pair and enables
                //       sending notifications using the FCM service. When you add FCM to your app,
                //       your client app must retrieve a registration token to identify the device
                PreferenceKeys.putStringPreference(FCM_REGISTRATION_TOKEN, token);

                String msg = "Firebase messaging token received";

                // Log without the token itself
                Log.d(TAG, msg);
            }
        });
    }


    public static RMFirebaseMessagingService getInstance() {
        return instance;
    }

    /**
     * Returns the token last saved by the fetch or by onNewToken.
     */
    public static String getToken() { return PreferenceKeys.getStringPreference(FCM_REGISTRATION_TOKEN); }


    /**
     * Create all needed notification channels for sending notifications.
     */
    private static void createFcmNotificationChannel() {
        // Create the FCM notification channel, if running on Android O or newer
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = ScarpedApp.getApplicationLabel();
            String description = ScarpedApp.getApplicationLabel();
            // Calling this again with the same channel id updates only the name and description.
            // The importance applies only when the channel is first created.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(FCM_NOTIFICATION_CHANNEL, name, importance);
            mChannel.setDescription(description);
            NotificationManager notificationManager = ScarpedApp.getContext().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
    }


    /**
     * Any language other than German maps to the English topic. For "fr": new topic
     * "localization-en", old topic "localization-de".
     */
    public static void updateSubscriptionToFcmLocalizationTopic() {
        final FirebaseMessaging fm = FirebaseMessaging.getInstance();

        String selectedLanguage = Utils.getLanguageCode();
        String newTopic = selectedLanguage.equals(new Locale("de").getLanguage()) ? "de" : "en";
        // The old topic is always the other of the two, so only one of the pair stays subscribed.
        String oldTopic = newTopic.equals(new Locale("de").getLanguage()) ? "en" : "de";
        newTopic = "localization-" + newTopic;
        oldTopic = "localization-" + oldTopic;

        // first, unsubscribe from old topic
        final String newTopicFinal = newTopic;
        final String oldTopicFinal = oldTopic;
        // The subscribe call below is issued right away without waiting for this task. Both
        // results are only logged and never retried.
        fm.unsubscribeFromTopic(oldTopicFinal).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if(task.isSuccessful()) {
                    Log.d(TAG, "Successfully unsubscribed from FCM topic " + oldTopicFinal);
                } else {
                    Log.d(TAG, "Failed unsubscribing from FCM topic " + oldTopicFinal);
                }
            }
        });

        // second, subscribe to the correct new one
        fm.subscribeToTopic(newTopicFinal).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if(task.isSuccessful()) {
                    Log.d(TAG, "Successfully subscribed to FCM topic " + newTopicFinal);
                } else {
                    Log.d(TAG, "Failed subscribing to FCM topic " + newTopicFinal);
                }
            }
        });
    }


    /**
     * Copies only the three alert keys and only those present. Link keys are not copied.
     */
    public static void copyMessageFromNotification(Intent srcIntent, Intent targetIntent) {
        if (srcIntent.hasExtra(NOTIFICATION_SHOW_ALERT))
            targetIntent.putExtra(NOTIFICATION_SHOW_ALERT, srcIntent.getStringExtra(NOTIFICATION_SHOW_ALERT));

        if (srcIntent.hasExtra(NOTIFICATION_TITLE))
            targetIntent.putExtra(NOTIFICATION_TITLE, srcIntent.getStringExtra(NOTIFICATION_TITLE));

        if (srcIntent.hasExtra(NOTIFICATION_MESSAGE))
            targetIntent.putExtra(NOTIFICATION_MESSAGE, srcIntent.getStringExtra(NOTIFICATION_MESSAGE));
    }

    /**
     * The alert is shown only when the show-alert extra is present. Its value is never read, so
     * even an empty string triggers it. Title or message alone is enough to present.
     */
    public static void presentMessageFromNotification(Intent intent, boolean removeNotificationFlags) {
        if (intent.getStringExtra(NOTIFICATION_SHOW_ALERT) == null)
            return;

        if (intent.getStringExtra(NOTIFICATION_TITLE) != null || intent.getStringExtra(NOTIFICATION_MESSAGE) != null) {
            CommonUtils.presentMessage(
                    intent.getStringExtra(NOTIFICATION_TITLE),
                    intent.getStringExtra(NOTIFICATION_MESSAGE),
                    500
            );
        }

        // remove notification message/flag, so that it won't be displayed again when activity is finished
        if (removeNotificationFlags) {
            // Only the flag is removed. Title and message stay, but without the flag a later call
            // shows nothing.
            intent.removeExtra(NOTIFICATION_SHOW_ALERT);
        }
    }

    /**
     * Returns null when there is no link type. The four link keys are removed from the given
     * intent, so a second call on the same intent also returns null.
     */
    public static Intent createIntentFromNotificationExtras(Intent intent) {
        String linkType = intent.getStringExtra(NOTIFICATION_LINK_TYPE);
        if (linkType == null)
            return null;

        Intent linkedIntent = null;
        String linkData = intent.getStringExtra(NOTIFICATION_LINK_DATA);
        String linkActivityTitle = intent.getStringExtra(NOTIFICATION_ACTIVITY_TITLE);
        String executeBeforeSplashStr = intent.getStringExtra(NOTIFICATION_EXECUTE_BEFORE_SPLASH);
        // Any non-empty string counts as true, including "0".
        boolean executeBeforeSplash = executeBeforeSplashStr != null && !executeBeforeSplashStr.isEmpty();

        // The link keys are removed before the remaining extras are copied, so they do not reach
        // the new intent as plain extras.
        intent.removeExtra(NOTIFICATION_LINK_TYPE);
        intent.removeExtra(NOTIFICATION_LINK_DATA);
        intent.removeExtra(NOTIFICATION_ACTIVITY_TITLE);
        intent.removeExtra(NOTIFICATION_EXECUTE_BEFORE_SPLASH);

        // bake an intent with the activityTitle and linkData
        // and also include the remaining extras of the given intent
        Bundle linkExtras = new Bundle();
        if (intent.getExtras() != null)
            linkExtras.putAll(intent.getExtras());

        // mark the link to be executed before the splash screen
        if (executeBeforeSplash)
            linkExtras.putBoolean(NOTIFICATION_EXECUTE_BEFORE_SPLASH, true);

        linkedIntent = QuickLinkFactory.generateIntent(linkType, linkActivityTitle, linkData, linkExtras);

        return linkedIntent;
    }


    /**
     * Cancels every notification this app has posted, not only those on the FCM channel.
     */
    public static void dismissAllNotifications() {
        // clear all notifications of the app
        NotificationManager notificationManager = ScarpedApp.getContext().getSystemService(NotificationManager.class);
        notificationManager.cancelAll();
    }


    /**
     * Runs on every creation of the service, so the token, channel and topic are refreshed each
     * time.
     */
    @Override
    public void onCreate() {
        // fetch the token, create the notification channel and update the topic subscription
        init();

        super.onCreate();
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Log that a message has been received
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Log data payload, if there is one in the notification
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Messages without a notification block are only logged and never shown.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification == null)
            return;

        Log.d(TAG, "Message Notification Body: " + notification.getBody());

        // display the notification to the user
        String notificationTitle = notification.getTitle();
        String notificationBody = notification.getBody();

        Intent quickLinkIntent = null;
        // A link type takes precedence over show-alert. The execute-before-splash key is not
        // copied from the data, so it is never set on this path.
        if (remoteMessage.getData().containsKey(RMFirebaseMessagingService.NOTIFICATION_LINK_TYPE)) {
            // generate the link intent and include it into the pending intent
            Intent uaIntent = new Intent();

            // copy the respective extras from remoteMessage.getData() into the intent and use the existing routine
            uaIntent.putExtra(NOTIFICATION_LINK_TYPE, remoteMessage.getData().get(RMFirebaseMessagingService.NOTIFICATION_LINK_TYPE));
            uaIntent.putExtra(NOTIFICATION_LINK_DATA, remoteMessage.getData().get(RMFirebaseMessagingService.NOTIFICATION_LINK_DATA));
            uaIntent.putExtra(NOTIFICATION_ACTIVITY_TITLE, remoteMessage.getData().get(RMFirebaseMessagingService.NOTIFICATION_ACTIVITY_TITLE));

            quickLinkIntent = RMFirebaseMessagingService.createIntentFromNotificationExtras(uaIntent);
        } else if (remoteMessage.getData().containsKey(RMFirebaseMessagingService.NOTIFICATION_SHOW_ALERT)) {
            // present message box about notification message
            Intent uaIntent = new Intent();
            uaIntent.putExtra(NOTIFICATION_SHOW_ALERT, remoteMessage.getData().get(RMFirebaseMessagingService.NOTIFICATION_SHOW_ALERT));
            uaIntent.putExtra(NOTIFICATION_TITLE, notificationTitle);
            uaIntent.putExtra(NOTIFICATION_MESSAGE, notificationBody);
            RMFirebaseMessagingService.presentMessageFromNotification(uaIntent, false);

            // The show-alert path presents the message in the app and posts no tray notification.
            return;
        }

        // If quickLinkIntent is null, we will just open the launch activity on notification click, otherwise we will
        // start the activity given by the QuickLink-intent
        Intent intent;
        String packageName = getPackageName();
        if (quickLinkIntent == null)
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_RESET_TASK_IF_NEEDED: open the app like from the launcher
            intent = getPackageManager().getLaunchIntentForPackage(packageName).setPackage(null)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        else
            intent = quickLinkIntent;

        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0
        );

        // The channel id must match the channel created in createFcmNotificationChannel.
        // setPriority takes effect only below Android O, where channels do not exist.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, FCM_NOTIFICATION_CHANNEL)
                .setSmallIcon(R.drawable.push_notification_icon)
                .setColor(getResources().getColor(R.color.push_notification_color))
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // Set the intent that will fire when the user taps the notification
                .setContentIntent(pendingIntent)
                .setAutoCancel(true) // dismiss the notification when it is tapped
                // Change the content for 'expanding' the notification
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationBody));

        // Both the direct path and the image callbacks post through this same builder.
        final Runnable showNotificationRunnable = new Runnable() {
            @Override
            public void run() {
                // display the notification in the system notification tray
                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(RMFirebaseMessagingService.this);
                // The id is taken when the notification is posted, not when the message arrives.
                // With image loads, ids follow the order in which loading finishes.
                int id;
                synchronized (RMFirebaseMessagingService.class) {
                    id = notificationId++;
                }
                notificationManager.notify(id, builder.build()); // id should be different for each notification
            }
        };

        if (notification.getImageUrl() == null) {
            showNotificationRunnable.run();
            return;
        }

        // A failed load still posts the text-only notification. A cancelled load posts nothing.
        ImageLoadingListener imageListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showNotificationRunnable.run();
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {}

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // With a null bitmap the BigTextStyle set above is kept.
                if (loadedImage != null) {
                    builder.setLargeIcon(loadedImage)
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(loadedImage)
                                    .bigLargeIcon(null)
                            );
                }
                showNotificationRunnable.run();
            }
        };

        // Loading is asynchronous, so this method returns before the notification is posted.
        CommonUtils.getImageLoader().loadImage(notification.getImageUrl().toString(), imageListener);
    }


    /**
     * Overwrites the stored token. Only the event is logged, not the token.
     */
    @Override
    public void onNewToken(String token) {
        //This method is called whenever a new Firebase Cloud Messaging (FCM) registration token is generated.
        PreferenceKeys.putStringPreference(FCM_REGISTRATION_TOKEN, token);

        Log.d(TAG, "Refreshed token");
    }
}

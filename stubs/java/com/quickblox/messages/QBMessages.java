/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.messages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBEvent;
import com.quickblox.messages.model.QBSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Push subscriptions and push events, kept as the push server would keep them. */
public class QBMessages {
    /** Every subscription made, in order. */
    public static final List<QBSubscription> SUBSCRIPTIONS = new ArrayList<QBSubscription>();
    /** Every push event created, in order. */
    public static final List<QBEvent> EVENTS = new ArrayList<QBEvent>();

    /** Records the subscription of this device and answers with it. */
    public static void subscribeToPushNotificationsTask(String registrationId, String deviceId, QBEnvironment environment,
                                                        final QBEntityCallback<ArrayList<QBSubscription>> callback) {
        QBSubscription subscription = new QBSubscription(registrationId, deviceId, environment);
        synchronized (SUBSCRIPTIONS) {
            SUBSCRIPTIONS.add(subscription);
        }
        final ArrayList<QBSubscription> subscriptions = new ArrayList<QBSubscription>();
        subscriptions.add(subscription);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(subscriptions, new Bundle()));
    }

    /** Records the event; one without recipients is refused. */
    public static void createEvent(final QBEvent event, final QBEntityCallback<QBEvent> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (event.getUserIds() == null || event.getUserIds().isEmpty()) {
            main.post(() -> callback.onError(Collections.singletonList("No recipients: the event needs at least one user id")));
            return;
        }
        synchronized (EVENTS) {
            EVENTS.add(event);
        }
        main.post(() -> callback.onSuccess(event, new Bundle()));
    }
}

/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.auth.model.QBSession;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.model.QBUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Session sign-in. Each login gets a user id the first time it signs in and keeps it. */
public class QBAuth {
    private static final int FIRST_USER_ID = 50001;
    private static final Map<String, Integer> userIds = new HashMap<String, Integer>();

    /** Refuses an empty or missing login; any non-empty login signs in. */
    public static void createSession(QBUser user, final QBEntityCallback<QBSession> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String login = user.getLogin();
        if (login == null || login.isEmpty()) {
            main.post(() -> callback.onError(Collections.singletonList("login: can't be blank")));
            return;
        }
        Integer id;
        synchronized (userIds) {
            id = userIds.get(login);
            if (id == null) {
                id = FIRST_USER_ID + userIds.size();
                userIds.put(login, id);
            }
        }
        final QBSession session = new QBSession(id);
        main.post(() -> callback.onSuccess(session, new Bundle()));
    }
}

/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 * Chat ids: a login's user id is login.hashCode() & 0x7fffffff, the rule by which the event backend
 * stand-in (stubs/server/eventserver/EventServer.java) gives each user's u_email its u_qbchatid.
 */
package com.quickblox.auth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.auth.model.QBSession;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.model.QBUser;

import java.util.Collections;

/** Session sign-in. A login's user id is the chat id the backend gave it (see the rule above). */
public class QBAuth {
    /** Refuses an empty or missing login; any non-empty login signs in. */
    public static void createSession(QBUser user, final QBEntityCallback<QBSession> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String login = user.getLogin();
        if (login == null || login.isEmpty()) {
            main.post(() -> callback.onError(Collections.singletonList("login: can't be blank")));
            return;
        }
        final QBSession session = new QBSession(login.hashCode() & 0x7fffffff);
        main.post(() -> callback.onSuccess(session, new Bundle()));
    }
}

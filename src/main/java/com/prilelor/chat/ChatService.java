/*
 * Wraps QBChatService in one lazily created holder for the whole process. initIfNeed must run
 * before getInstance, which returns null until then. login chains session creation and then chat
 * login through callbacks. Connection listeners are passed straight through to QBChatService.
 */
package com.prilelor.chat;

import android.content.Context;
import android.os.Bundle;

import com.quickblox.auth.QBAuth;
import com.quickblox.auth.model.QBSession;
import com.quickblox.chat.QBChatService;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;

import java.util.List;

/**
 * One chat service for the app over QBChatService: signs in (session first, then chat) and out.
 */
public class ChatService {
    /**
     * Null until initIfNeed runs; both static methods synchronize on the class, so two threads
     * cannot create two instances.
     */
    private static ChatService instance;

    private QBChatService chatService;

    public static synchronized void initIfNeed(Context ctx) {
        if (instance == null) {
            instance = new ChatService();
        }
    }

    public static synchronized ChatService getInstance() {
        return instance;
    }

    private ChatService() {
        // Captures the library's singleton once; every later call goes through this reference.
        chatService = QBChatService.getInstance();
    }

    /**
     * Creates the session, which gives the user's id, then logs into chat. callback gets
     * onSuccess() or the errors of whichever step failed.
     */
    public void login(final QBUser user, final QBEntityCallback callback) {
        QBAuth.createSession(user, new QBEntityCallbackImpl<QBSession>() {
            @Override
            public void onSuccess(QBSession session, Bundle args) {
                // The user object passed in is changed here: it receives its id from the session
                // before chat login uses it.
                user.setId(session.getUserId());
                loginToChat(user, callback);
            }

            @Override
            public void onError(List<String> errors) {
                // A session failure ends the chain here, so loginToChat is never called.
                callback.onError(errors);
            }
        });
    }

    /**
     * Chat login result only; the session is assumed to exist already, so this is reached only
     * from login's success path.
     */
    private void loginToChat(final QBUser user, final QBEntityCallback callback) {
        chatService.login(user, new QBEntityCallbackImpl() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(List errors) {
                callback.onError(errors);
            }
        });
    }

    public void logout() {
        chatService.logout();
    }

    public void addConnectionListener(ConnectionListener listener) {
        chatService.addConnectionListener(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        chatService.removeConnectionListener(listener);
    }
}

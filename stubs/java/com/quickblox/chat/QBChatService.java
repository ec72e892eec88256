/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.request.QBRequestGetBuilder;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.ConnectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The chat connection of this process, and the chat server's message history. */
public class QBChatService {
    /** Every message saved to history, in the order it was sent (the chat server's store). */
    public static final List<QBChatMessage> HISTORY = new ArrayList<QBChatMessage>();

    private static QBChatService instance;

    private QBUser user;
    private final List<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();
    private final QBPrivateChatManager privateChatManager = new QBPrivateChatManager(this);
    private final QBMessageStatusesManager messageStatusesManager = new QBMessageStatusesManager();

    public static synchronized QBChatService getInstance() {
        if (instance == null) {
            instance = new QBChatService();
        }
        return instance;
    }

    /** Refuses an empty or missing login; any non-empty login signs in as that user. */
    public void login(final QBUser user, final QBEntityCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (user.getLogin() == null || user.getLogin().isEmpty()) {
            main.post(() -> callback.onError(Collections.singletonList("Chat login: login can't be blank")));
            return;
        }
        this.user = user;
        main.post(() -> callback.onSuccess());
    }

    /** Signs out and tells the connection listeners that the connection closed. */
    public void logout() {
        user = null;
        for (final ConnectionListener listener : new ArrayList<ConnectionListener>(connectionListeners)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.connectionClosed());
        }
    }

    /** The signed-in user, or null. */
    public QBUser getUser() {
        return user;
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public QBPrivateChatManager getPrivateChatManager() {
        return privateChatManager;
    }

    public QBMessageStatusesManager getMessageStatusesManager() {
        return messageStatusesManager;
    }

    /**
     * The dialog's saved messages: in the order sent, or newest first by date_sent when the builder
     * says sortDesc("date_sent") (messages of the same second keep their order, newest first), at
     * most the builder's pages limit of them.
     */
    public static void getDialogMessages(QBDialog dialog, QBRequestGetBuilder builder,
                                         final QBEntityCallback<ArrayList<QBChatMessage>> callback) {
        final ArrayList<QBChatMessage> messages = new ArrayList<QBChatMessage>();
        synchronized (HISTORY) {
            for (QBChatMessage message : HISTORY) {
                if (message.getDialogId().equals(dialog.getDialogId())) {
                    messages.add(message);
                }
            }
        }
        if ("date_sent".equals(builder.getSortDescField())) {
            Collections.reverse(messages);
            Collections.sort(messages, new Comparator<QBChatMessage>() {
                @Override
                public int compare(QBChatMessage a, QBChatMessage b) {
                    return Long.compare(b.getDateSent(), a.getDateSent());
                }
            });
        }
        if (builder.getPagesLimit() > 0 && messages.size() > builder.getPagesLimit()) {
            messages.subList(builder.getPagesLimit(), messages.size()).clear();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(messages, new Bundle()));
    }
}

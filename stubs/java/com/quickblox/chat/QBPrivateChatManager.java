/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.listeners.QBPrivateChatManagerListener;
import com.quickblox.chat.model.QBDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Private (one-to-one) dialogs and the chats of the signed-in user. */
public class QBPrivateChatManager {
    /** The chat server's private dialogs, one per pair of users. */
    private static final Map<String, QBDialog> dialogs = new HashMap<String, QBDialog>();

    private final QBChatService chatService;
    private final Map<Integer, QBPrivateChat> chats = new HashMap<Integer, QBPrivateChat>();
    private final List<QBPrivateChatManagerListener> listeners = new ArrayList<QBPrivateChatManagerListener>();

    QBPrivateChatManager(QBChatService chatService) {
        this.chatService = chatService;
    }

    /** The private dialog of the signed-in user and opponentId, created the first time. */
    public void createDialog(Integer opponentId, final QBEntityCallback<QBDialog> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        QBUser user = chatService.getUser();
        if (user == null) {
            main.post(() -> callback.onError(Collections.singletonList("You are not logged in to chat")));
            return;
        }
        final QBDialog dialog = privateDialog(user.getId(), opponentId);
        main.post(() -> callback.onSuccess(dialog, new Bundle()));
    }

    static QBDialog privateDialog(int userId, int opponentId) {
        String key = Math.min(userId, opponentId) + "_" + Math.max(userId, opponentId);
        synchronized (dialogs) {
            QBDialog dialog = dialogs.get(key);
            if (dialog == null) {
                dialog = new QBDialog();
                dialog.setDialogId(String.format("%024x", dialogs.size() + 1));
                dialog.setType(QBDialogType.PRIVATE);
                dialogs.put(key, dialog);
            }
            return dialog;
        }
    }

    /** The chat with opponentId made by createChat, or null. */
    public QBPrivateChat getChat(Integer opponentId) {
        return chats.get(opponentId);
    }

    /** A chat with opponentId; the manager listeners are told it was created locally. */
    public QBPrivateChat createChat(Integer opponentId, QBMessageListener<QBPrivateChat> listener) {
        QBPrivateChat chat = new QBPrivateChat(chatService, opponentId);
        if (listener != null) {
            chat.addMessageListener(listener);
        }
        chats.put(opponentId, chat);
        for (QBPrivateChatManagerListener managerListener : new ArrayList<QBPrivateChatManagerListener>(listeners)) {
            managerListener.chatCreated(chat, true);
        }
        return chat;
    }

    public void addPrivateChatManagerListener(QBPrivateChatManagerListener listener) {
        listeners.add(listener);
    }

    public void removePrivateChatManagerListener(QBPrivateChatManagerListener listener) {
        listeners.remove(listener);
    }
}

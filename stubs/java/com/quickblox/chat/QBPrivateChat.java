/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat;

import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.users.model.QBUser;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

import java.util.ArrayList;
import java.util.List;

/** A one-to-one chat of the signed-in user with one opponent. */
public class QBPrivateChat {
    private static int lastMessageId;

    private final QBChatService chatService;
    private final Integer opponentId;
    private final List<QBMessageListener<QBPrivateChat>> listeners = new ArrayList<QBMessageListener<QBPrivateChat>>();

    QBPrivateChat(QBChatService chatService, Integer opponentId) {
        this.chatService = chatService;
        this.opponentId = opponentId;
    }

    public void addMessageListener(QBMessageListener<QBPrivateChat> listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(QBMessageListener<QBPrivateChat> listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the message to the opponent: fills in its id, sender, recipient, dialog and date_sent,
     * and saves it to the dialog's history when its "save_to_history" property is "1".
     */
    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        QBUser user = chatService.getUser();
        if (user == null) {
            throw new SmackException.NotConnectedException();
        }
        synchronized (QBPrivateChat.class) {
            message.setId(String.format("%024x", ++lastMessageId));
        }
        message.setSenderId(user.getId());
        message.setRecipientId(opponentId);
        message.setDialogId(QBPrivateChatManager.privateDialog(user.getId(), opponentId).getDialogId());
        message.setDateSent(System.currentTimeMillis() / 1000);
        if ("1".equals(message.getProperty("save_to_history"))) {
            synchronized (QBChatService.HISTORY) {
                QBChatService.HISTORY.add(message);
            }
        }
    }

    /** Marks a received message as read: the status listeners are told. */
    public void readMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        QBUser user = chatService.getUser();
        if (user == null) {
            throw new SmackException.NotConnectedException();
        }
        chatService.getMessageStatusesManager().messageRead(message.getId(), message.getDialogId(), user.getId());
    }
}

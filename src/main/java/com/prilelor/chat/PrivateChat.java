/*
 * Joins or opens the one-to-one chat with a given user id and listens to it. The constructor
 * reuses the manager's existing chat for that id and adds itself as a listener, or creates a new
 * chat with itself as its listener. release removes that listener again. Incoming messages go to
 * Chatone.showMessage only when the context is a Chatone.
 */
package com.prilelor.chat;

import android.content.Context;

import com.quickblox.chat.QBChatService;
import com.quickblox.chat.QBPrivateChat;
import com.quickblox.chat.QBPrivateChatManager;
import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.listeners.QBMessageListener;
import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

/**
 * The one-to-one chat with opponentID, through the private chat manager. Messages that arrive
 * in it are shown on the Chatone screen that opened it.
 */
public class PrivateChat implements Chat, QBMessageListener<QBPrivateChat> {
    private Context context;
    private QBPrivateChat privateChat;

    public PrivateChat(Context context, Integer opponentID) {
        this.context = context;
        QBPrivateChatManager privateChatManager = QBChatService.getInstance().getPrivateChatManager();
        privateChat = privateChatManager.getChat(opponentID);
        // Only when the manager has no chat for this id is a new one created; otherwise this
        // object is added to the existing chat's listeners.
        if (privateChat == null) {
            privateChat = privateChatManager.createChat(opponentID, this);
        } else {
            privateChat.addMessageListener(this);
        }
    }

    @Override
    public void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException {
        privateChat.sendMessage(message);
    }

    @Override
    public void release() throws XMPPException {
        // Call when the screen closes; until then the chat keeps calling processMessage, which
        // holds this context.
        privateChat.removeMessageListener(this);
    }

    @Override
    public void processMessage(QBPrivateChat chat, QBChatMessage message) {
        // Messages are dropped when the context is any other class.
        if (context instanceof Chatone) {
            ((Chatone) context).showMessage(message);
        }
    }

    @Override
    public void processError(QBPrivateChat chat, QBChatException error, QBChatMessage originMessage) {
        // Errors are only printed to standard output, not shown to the user.
        System.out.println("-----------------processError" + error);
    }
}

/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat.listeners;

import com.quickblox.chat.exception.QBChatException;
import com.quickblox.chat.model.QBChatMessage;

/** Receives the messages that arrive in a chat. */
public interface QBMessageListener<T> {
    void processMessage(T chat, QBChatMessage message);

    void processError(T chat, QBChatException error, QBChatMessage originMessage);
}

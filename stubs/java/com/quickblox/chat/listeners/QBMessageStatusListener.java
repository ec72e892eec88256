/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat.listeners;

/** Told when a message was delivered or read. */
public interface QBMessageStatusListener {
    void processMessageDelivered(String messageId, String dialogId, Integer userId);

    void processMessageRead(String messageId, String dialogId, Integer userId);
}

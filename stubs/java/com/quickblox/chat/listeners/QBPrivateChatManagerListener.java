/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat.listeners;

import com.quickblox.chat.QBPrivateChat;

/** Told when a private chat is created, here or by the other side. */
public interface QBPrivateChatManagerListener {
    void chatCreated(QBPrivateChat chat, boolean createdLocally);
}

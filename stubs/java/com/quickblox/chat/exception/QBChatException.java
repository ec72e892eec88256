/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat.exception;

/** An error the chat server reports about a message. */
public class QBChatException extends Exception {
    public QBChatException(String message) {
        super(message);
    }
}

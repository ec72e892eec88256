/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.chat;

import android.os.Handler;
import android.os.Looper;

import com.quickblox.chat.listeners.QBMessageStatusListener;

import java.util.ArrayList;
import java.util.List;

/** Tells its listeners when messages are read. */
public class QBMessageStatusesManager {
    private final List<QBMessageStatusListener> listeners = new ArrayList<QBMessageStatusListener>();

    public void addMessageStatusListener(QBMessageStatusListener listener) {
        listeners.add(listener);
    }

    public void removeMessageStatusListener(QBMessageStatusListener listener) {
        listeners.remove(listener);
    }

    void messageRead(final String messageId, final String dialogId, final Integer userId) {
        for (final QBMessageStatusListener listener : new ArrayList<QBMessageStatusListener>(listeners)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.processMessageRead(messageId, dialogId, userId));
        }
    }
}

/*
 * Contract for one chat conversation: send QuickBlox chat messages over XMPP, and release the
 * conversation when done with it.
 */
package com.prilelor.chat;

import com.quickblox.chat.model.QBChatMessage;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;

public interface Chat {
    void sendMessage(QBChatMessage message) throws XMPPException, SmackException.NotConnectedException;

    void release() throws XMPPException;
}

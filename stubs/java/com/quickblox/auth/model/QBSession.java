/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.auth.model;

/** A signed-in REST session: the id of the user it belongs to. */
public class QBSession {
    private final int userId;

    public QBSession(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }
}

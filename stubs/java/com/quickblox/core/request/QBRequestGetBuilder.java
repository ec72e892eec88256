/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.core.request;

/** Limit and sort order of a list request; QBChatService.getDialogMessages applies them. */
public class QBRequestGetBuilder {
    private int pagesLimit;
    private String sortDescField;

    public void setPagesLimit(int limit) {
        pagesLimit = limit;
    }

    public void sortDesc(String field) {
        sortDescField = field;
    }

    /** 0 when not set: no limit. */
    public int getPagesLimit() {
        return pagesLimit;
    }

    public String getSortDescField() {
        return sortDescField;
    }
}

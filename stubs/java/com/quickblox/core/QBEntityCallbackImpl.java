/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.core;

import android.os.Bundle;

import java.util.List;

/** QBEntityCallback with empty bodies, for callers that override only what they need. */
public class QBEntityCallbackImpl<T> implements QBEntityCallback<T> {
    @Override
    public void onSuccess(T result, Bundle params) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(List<String> errors) {
    }
}

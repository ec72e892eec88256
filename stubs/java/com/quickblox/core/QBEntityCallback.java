/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.core;

import android.os.Bundle;

import java.util.List;

/** Answer of an SDK request, delivered on the main looper. */
public interface QBEntityCallback<T> {
    void onSuccess(T result, Bundle params);

    void onSuccess();

    void onError(List<String> errors);
}

/*
 * Two callbacks that bracket a session recreation, with the finish call reporting success as a
 * boolean.
 */
package com.prilelor.chat;

public interface ApplicationSessionStateCallback {
    void onStartSessionRecreation();
    void onFinishSessionRecreation(boolean success);
}

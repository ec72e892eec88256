/*
 * Declares a string key and a check for whether logout may run in onStop.
 */
package com.prilelor.chat;

public interface QBLogeable {
    String CAN_PERFORM_LOGOUT = "can_perform_logout";

    boolean isCanPerformLogoutInOnStop();
}

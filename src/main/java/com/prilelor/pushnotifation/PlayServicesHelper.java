package com.prilelor.pushnotifation;

/**
 * Declared as a field of DashBoardActivity only; nothing calls it.
 */
public class PlayServicesHelper {
}

/*
 * Stand-in for the QuickBlox SDK (com.quickblox) and its servers, which no registry here serves:
 * only the members the app calls; everything is kept in this process.
 */
package com.quickblox.messages.model;

/** A device's push subscription: registration id, device id and environment. */
public class QBSubscription {
    private final String registrationId;
    private final String deviceUdid;
    private final QBEnvironment environment;

    public QBSubscription(String registrationId, String deviceUdid, QBEnvironment environment) {
        this.registrationId = registrationId;
        this.deviceUdid = deviceUdid;
        this.environment = environment;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getDeviceUdid() {
        return deviceUdid;
    }

    public QBEnvironment getEnvironment() {
        return environment;
    }
}

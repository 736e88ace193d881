/*
 * Accepts a push notification, identified by a cookie string, for processing.
 */
package com.valbelix.hce.sec.interfaces;

public interface RemoteManagementIF {


  public void processPushNotification(String cookie);
}

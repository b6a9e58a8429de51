package com.braderen.toolkit300.manager;

/**
 * Holds the internet settings (proxy) and checks the connection.
 */
public class InternetSettingMng {

  /**
   * The one settings manager of the application.
   */
  public static InternetSettingMng getISettingMgr() {
    throw new UnsupportedOperationException("not yet written");
  }

  /**
   * True when the internet can be reached with the current settings.
   */
  public boolean verifyConnection() {
    throw new UnsupportedOperationException("not yet written");
  }
}

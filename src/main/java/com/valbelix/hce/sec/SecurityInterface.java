/*
 * Contract of two no-argument hooks, named for rooting and for debugging.
 */
package com.valbelix.hce.sec;

public interface SecurityInterface {
  public void handleRooted();
  public void handleDebugging();
}

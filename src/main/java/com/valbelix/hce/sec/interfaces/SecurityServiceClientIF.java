/*
 * Three no-argument report calls, one each for rooting, debugging and integrity.
 */
package com.valbelix.hce.sec.interfaces;

public interface SecurityServiceClientIF {
  public void reportRooted();
  
  public void reportDebug();

  public void reportIntegrity();
}

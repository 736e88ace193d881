/*
 * Exposes a single boolean query, isSuspended, for implementers to answer.
 */
package com.valbelix.hce.sec.interfaces;

public interface KeyRolloverWrapper {
  public boolean isSuspended();
}

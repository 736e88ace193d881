/*
 * A two-valued mode with LOW_POWER and HIGH_SPEED, in that ordinal order.
 */
package uz.myid.android.sdk;

public enum PowerMode {
  LOW_POWER,

  HIGH_SPEED,
}

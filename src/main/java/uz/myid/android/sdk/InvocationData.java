/*
 * A mutable holder for a HandlerRef, a MethodRef and an argument array, all public and null until
 * assigned.
 */
package uz.myid.android.sdk;

public final class InvocationData implements InvocationTarget {
  public HandlerRef handler;

  public MethodRef request;

  public Object[] args;
}

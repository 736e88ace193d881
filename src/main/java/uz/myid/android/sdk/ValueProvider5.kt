/*
 * Declares a functional interface that supplies one nullable value, so a lambda can implement it.
 */
package uz.myid.android.sdk

public fun interface ValueProvider5 {
  public abstract fun getValue(): Any?
}

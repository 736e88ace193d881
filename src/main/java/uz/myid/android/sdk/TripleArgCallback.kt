/*
 * Callback taking three typed arguments and returning R, typed as a Kotlin Function.
 */
package uz.myid.android.sdk

public interface TripleArgCallback<P1, P2, P3, R> : Function<R> {
  public fun call(p1: P1, p2: P2, p3: P3): R
}

/*
 * Declares eight parameter types and no members of its own beyond ResultCallback11 over R.
 */
package uz.myid.android.sdk

public interface EightArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, R> :
    ResultCallback11<R>

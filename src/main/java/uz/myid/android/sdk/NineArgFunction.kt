/*
 * Declares an interface with nine contravariant type parameters that only extends ResultCallback11
 * of nullable R.
 */
package uz.myid.android.sdk

internal interface NineArgFunction<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, R> :
    ResultCallback11<R?>

package uz.myid.android.sdk

/** Kotlin's three-argument function type, under the name the lowered lambdas of this package give it. */
typealias ContentFunction<P1, P2, P3, R> = Function3<P1, P2, P3, R>

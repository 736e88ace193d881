package uz.myid.android.sdk

/** The results a screen hands back, as its navigator's callers observe them. */
typealias ResultStream<T> = ResultLoader<T>

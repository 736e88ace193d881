package uz.myid.android.sdk

/** The function type that the shrunk build's callbacks extend, as it names kotlin.Function. */
typealias BaseCallback<R> = kotlin.Function<R>

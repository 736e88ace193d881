package uz.myid.android.sdk

/** Kotlin's Result, under the name the repositories return it by. */
typealias Result2<T> = Result<T>

package uz.myid.android.sdk

/** Kotlin's Lazy, as the view-model delegates' lambdas name it. */
typealias Lazy2<T> = kotlin.Lazy<T>

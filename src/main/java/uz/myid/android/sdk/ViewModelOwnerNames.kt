package uz.myid.android.sdk

/** Kotlin's Lazy, as the view-model delegates' lambdas name it. */
typealias Lazy2<T> = kotlin.Lazy<T>

/** The owner that gives default view-model creation extras and factory, as those lambdas name it. */
typealias HasCreationExtras = androidx.lifecycle.HasDefaultViewModelProviderFactory

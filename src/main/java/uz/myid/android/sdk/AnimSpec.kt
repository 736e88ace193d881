package uz.myid.android.sdk

typealias AnimSpec<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>

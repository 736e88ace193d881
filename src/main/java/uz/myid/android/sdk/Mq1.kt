package uz.myid.android.sdk

/** The shrunk build's name for Compose's FiniteAnimationSpec. */
typealias Mq1<T> = androidx.compose.animation.core.FiniteAnimationSpec<T>

package uz.myid.android.sdk

import androidx.lifecycle.LifecycleOwner

/** The shrunk build's name for AndroidX Lifecycle's LifecycleOwner. */
typealias Xv2 = LifecycleOwner

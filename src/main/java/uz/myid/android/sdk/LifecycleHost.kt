package uz.myid.android.sdk

typealias LifecycleHost = androidx.lifecycle.LifecycleOwner

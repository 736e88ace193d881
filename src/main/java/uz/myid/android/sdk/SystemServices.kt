package uz.myid.android.sdk

typealias SystemServices = androidx.core.content.ContextCompat

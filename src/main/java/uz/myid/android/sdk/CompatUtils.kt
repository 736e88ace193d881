package uz.myid.android.sdk

typealias CompatUtils = androidx.core.content.ContextCompat

package uz.myid.android.sdk

typealias ContextResources = androidx.core.content.ContextCompat

package uz.myid.android.sdk

typealias ContextColors = androidx.core.content.ContextCompat

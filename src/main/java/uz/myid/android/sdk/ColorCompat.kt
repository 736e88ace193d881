package uz.myid.android.sdk

/** AndroidX's context helpers (colours), under the name the Tinkoff cheque calls them by. */
typealias ColorCompat = androidx.core.content.ContextCompat

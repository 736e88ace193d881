package uz.myid.android.sdk

/** AndroidX's version-safe Bundle reads (getParcelable by class), under the name the callers use. */
typealias BundleCompat2 = androidx.core.os.BundleCompat

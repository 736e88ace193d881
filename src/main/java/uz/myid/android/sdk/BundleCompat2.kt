package uz.myid.android.sdk

/** AndroidX's BundleCompat (typed getParcelable on every API level), under the shrunk build's name. */
typealias BundleCompat2 = androidx.core.os.BundleCompat

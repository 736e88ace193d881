package uz.myid.android.sdk

/** Where a screen was opened from: the app's entry points. */
typealias DeepLinkType = EntryPoint

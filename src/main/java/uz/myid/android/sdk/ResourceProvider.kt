package uz.myid.android.sdk

/** Gives screens the application context that their resources are read from: an [AppContextHolder]. */
typealias ResourceProvider = AppContextHolder

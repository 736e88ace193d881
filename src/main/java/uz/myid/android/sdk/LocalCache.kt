package uz.myid.android.sdk

/**
 * The session's local cache, made from the module's context: an [AppContextHolder].
 */
typealias LocalCache = AppContextHolder

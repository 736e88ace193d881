package uz.myid.android.sdk

import android.content.Context

/**
 * The session's local cache, made from the module's context.
 */
class LocalCache(val context: Context)

package uz.myid.android.sdk

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads the app's strings for view models, stores and executors, which hold no Context of their
 * own.
 */
class ResourceManager(private val context: Context) {

    fun getString(@StringRes resId: Int): String = context.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)
}

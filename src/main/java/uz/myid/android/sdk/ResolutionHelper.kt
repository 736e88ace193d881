package uz.myid.android.sdk

import android.content.Context
import android.preference.PreferenceManager
import android.util.Size

/**
 * The camera analysis size chosen in the settings for a lens, stored as "WIDTHxHEIGHT" under
 * "camerax_target_resolution_<lensFacing>"; null when none is chosen or it cannot be read.
 */
object ResolutionHelper {
    fun getTargetResolution(lensFacing: Int, context: Context): Size? {
        val value = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("camerax_target_resolution_$lensFacing", null) ?: return null
        return runCatching { Size.parseSize(value) }.getOrNull()
    }
}

/*
 * Contract for adding and removing callbacks that receive Configuration changes, which may be
 * null.
 */
package uz.myid.android.sdk

import android.content.res.Configuration

interface ConfigurationListeners {
    fun addOnConfigurationChangedListener(listener: Consumer2<Configuration?>)
    fun removeOnConfigurationChangedListener(listener: Consumer2<Configuration?>)
}

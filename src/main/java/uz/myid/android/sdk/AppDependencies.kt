/*
 * Exposes a Retrofit instance, feature configuration, shared preferences and a device session
 * together.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit

interface AppDependencies {
    val scope: Retrofit
    val featureConfig: FeatureConfig
    val preferences: SharedPreferences
    val session: DeviceSession
}

package uz.myid.android.sdk

import android.content.SharedPreferences

/**
 * Shared services handed to the SDK: networking, feature flags, local preferences and the device
 * session.
 */
interface AppDependencies {
    val scope: RetrofitBuilder
    val featureConfig: FeatureConfig
    val preferences: SharedPreferences
    val session: DeviceSession
}

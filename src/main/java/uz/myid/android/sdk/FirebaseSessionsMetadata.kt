/*
 * Reads the Firebase Sessions settings once from the application's meta-data and exposes them as a
 * `TimerState`. It provides the enabled flag as `isRunning`, the restart timeout as `timeout` and
 * the sampling rate as `progress`. `awaitTick` has no effect.
 */
package uz.myid.android.sdk

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * This class retrieves Firebase Sessions metadata from the app's Manifest
 */
internal class FirebaseSessionsMetadata(context: Context) : TimerState {
    /**
     * Read once at construction; when the manifest has no meta-data, an empty bundle is used, so
     * every getter returns null.
     */
    private val metadata: Bundle = with(context.packageManager) {
        @Suppress("DEPRECATION")
        getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
    }.metaData ?: Bundle.EMPTY

    override suspend fun awaitTick() {
        // no-op
    }

    /**
     * The key is checked first because `getBoolean` alone cannot tell an absent key from false; a
     * missing key yields null.
     */
    override val isRunning: Boolean?
        get() = if (metadata.containsKey("firebase_sessions_enabled")) {
            metadata.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }

    override val timeout: Duration?
        get() = if (metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored integer is taken as seconds, so 1800 becomes a 30-minute duration.
            metadata.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
        } else {
            null
        }

    override val progress: Double?
        get() = if (metadata.containsKey("firebase_sessions_sampling_rate")) {
            // The key check keeps an absent rate as null rather than 0.0.
            metadata.getDouble("firebase_sessions_sampling_rate")
        } else {
            null
        }


}

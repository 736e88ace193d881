package uz.myid.android.sdk

import android.os.Build

/**
 * Checks the build properties for values that only emulators have; each match counts one rules
 * level while the check is [enabled], none otherwise.
 */
class DevicePropsCollector(private val enabled: Boolean) : DataFetcher() {
    override suspend fun fetchData(): EmulatorResult {
        val suspect = listOf(
            "FINGERPRINT" to Build.FINGERPRINT,
            "MODEL" to Build.MODEL,
            "MANUFACTURER" to Build.MANUFACTURER,
            "HARDWARE" to Build.HARDWARE,
            "PRODUCT" to Build.PRODUCT,
        ).filter { (_, value) ->
            value.startsWith("generic") || value.contains("emulator", true) || value.contains("sdk_gphone") ||
                value == "goldfish" || value == "ranchu" || value.contains("Genymotion")
        }
        return if (suspect.isEmpty()) EmulatorResult.Clean
        else EmulatorResult.Suspicious(SuspectResult.DeviceProperties(suspect), if (enabled) suspect.size else 0)
    }
}

/*
 * Data classes describe a job request: the person's identifiers, birth date, residency, an image
 * hash and a nested device record. They are built inside-out: DeviceInfo and Settings first, then
 * Device, then JobRequest. Each nullable field defaults to null and may be omitted; every other
 * field must be given.
 */
package uz.myid.android.sdk.data.request

import androidx.annotation.Keep

@Keep
data class JobRequest(
    val pinfl: String? = null,
    val passportData: String? = null,
    val birthDate: String,
    val sdkHash: String? = null,
    val isResident: Boolean,
    val externalId: String? = null,
    val oauth2Id: String,
    val imageHash: String,
    val device: Device
) {

    @Keep
    data class Device(
        val device: DeviceInfo,
        val platform: String,
        val settings: Settings,
        val uuid: String
    ) {
        @Keep
        data class DeviceInfo(
            val emulator: Boolean,
            val manufacturer: String,
            val model: String,
            val sdkVersion: String
        ) {
            // Printed under the name "Device", like the enclosing device entry.
            override fun toString(): String =
                "Device(emulator=$emulator, manufacturer=$manufacturer, model=$model, sdkVersion=$sdkVersion)"
        }

        /**
         * Three Settings fields are nullable with null defaults: integrityToken, packageName and
         * playVerdictError; the counters and flags must be given.
         */
        @Keep
        data class Settings(
            val androidVersion: String,
            val integrityToken: String? = null,
            val isBluestacks: Boolean,
            val isEmulator: Boolean,
            val isRoot: Boolean,
            val localDatetime: String,
            val networkOperatorName: String,
            val packageName: String? = null,
            val playVerdictError: String? = null,
            val roKernel: String,
            val roSecure: String,
            val sensorEventChangedCount: Int,
            val simOperatorName: String,
        )
    }
}

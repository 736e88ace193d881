/*
 * Judges whether the device looks emulated by reading ten events from one sensor type. A failed
 * read gives Suspicious with level 1 when the emulator check is enabled, and Clean otherwise.
 * After a good read, the ratio of unique pairs to events decides the result. A ratio at or above
 * one half gives Suspicious with the readings attached.
 */
package uz.myid.android.sdk

import android.content.Context

class SensorEmulatorDetector(
    context: Context,
    val sensorType: Int,
    val emulatorCheckEnabled: Boolean
) : DataFetcher() {

    val sampleCount = 10
    val analyzer = CancellationUtils()
    val sensorReader = SensorEventProducer(context, sensorType)

    override suspend fun fetchData(): EmulatorResult {
        val result = sensorReader.getSensorEvents(sampleCount)

        if (result.isFailure) {
            return if (emulatorCheckEnabled) {
                EmulatorResult.Suspicious(
                    SuspectResult.SensorValues(emptyList()), detectedRulesLevel = 1
                )
            } else {
                EmulatorResult.Clean
            }
        }

        val sensorEventArray = result.getOrThrow()

        val totalRepeats = sensorEventArray.size
        val uniquePairs = analyzer.countUniquePairs(sensorEventArray)

        // For example, 6 unique pairs over 10 events gives 0.6, which passes. An empty array gives
        // 0/0, which is NaN, fails the comparison and yields Clean.
        val similarityPercentage = uniquePairs.toDouble() / totalRepeats

        val emulatorDetected = similarityPercentage >= 0.5

        return if (emulatorDetected) {
            EmulatorResult.Suspicious(
                suspectResult = SuspectResult.SensorValues(sensorEventArray),
                detectedRulesLevel = if (emulatorCheckEnabled) {
                    // With the check enabled, sensor type 1 gives level 6 and any other type gives
                    // 1. With it disabled the level is 0, but the result is still Suspicious.
                    if (sensorType == 1) {
                        6
                    } else {
                        1
                    }
                } else {
                    0
                }
            )
        } else {
            EmulatorResult.Clean
        }
    }
}

/*
 * Appends a copy of each reading to the caller's list; when the list reaches sampleCount, it stops
 * listening and completes the deferred with that list.
 */
package uz.myid.android.sdk

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.CompletableDeferred

internal class SensorSampleListener(
    private val samples: ArrayList<FloatArray>,
    private val sampleCount: Int,
    private val sensorManager: SensorManager,
    private val sink: CompletableDeferred<List<FloatArray>>
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // Copying keeps each stored reading separate from the event's own array.
        val values = event.values.copyOf()
        samples.add(values)

        // With sampleCount 3, this completes on the third event; zero or less never matches.
        if (samples.size == sampleCount) {
            sensorManager.unregisterListener(this)
            sink.complete(samples)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}

/*
 * Collects a fixed number of readings from the device's default sensor of the given type as a
 * suspending call. getSensorEvents registers a SensorSampleListener that fills a shared list and
 * completes a CompletableDeferred, then awaits that deferred and unregisters the listener in
 * finally.
 */
package uz.myid.android.sdk

import android.content.Context
import android.hardware.SensorManager
import kotlinx.coroutines.CompletableDeferred

class SensorEventProducer(
    private val context: Context,
    private val sensorType: Int
) {
    suspend fun getSensorEvents(sampleCount: Int): Result<List<FloatArray>> {
        val sensorManager: SensorManager? =
            context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

        val sensor = sensorManager?.getDefaultSensor(sensorType)
        if (sensorManager == null || sensor == null) {
            // A missing sensor service or no sensor of this type returns a failed Result instead
            // of throwing.
            return Result.failure(NoSensorException())
        }
        val samples = ArrayList<FloatArray>()
        val stateStore = CompletableDeferred<List<FloatArray>>()

        // The listener unregisters itself and completes stateStore; it is also unregistered here
        // when the wait ends.
        val listener = SensorSampleListener(samples, sampleCount, sensorManager, stateStore)
        sensorManager.registerListener(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL
        )

        // Suspends until the listener has collected sampleCount readings.
        return try {
            Result.success(stateStore.await())
        } finally {
            // Finally also runs when the coroutine is cancelled during await, so the listener is
            // removed even if the count is never reached.
            sensorManager.unregisterListener(listener)
        }
    }
}

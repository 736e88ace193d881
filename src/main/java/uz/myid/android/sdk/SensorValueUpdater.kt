/*
 * Counts how often sensor readings differ from the screen's first stored snapshot.
 */
package uz.myid.android.sdk

import android.hardware.SensorEvent
import uz.myid.android.sdk.presentation.videoIdentification.VideoIdentificationScreen

class SensorValueUpdater(
    private val sensorEvent: SensorEvent,
    private val screen: VideoIdentificationScreen,
) {
    fun update() {
        try {
            val values = sensorEvent.values
            val previous = screen.sensorValues
            if (previous == null) {
                // The first reading is copied, so the stored snapshot does not share the event's
                // array.
                screen.sensorValues = values.copyOf()
                return
            }

            val changed = !previous.contentEquals(values)
            if (changed) {
                // Only the count changes here, so each later reading is compared with that first
                // snapshot.
                screen.sensorSampleCount++
            }
        } catch (e: Throwable) {
            // Failures while reading sensor values are ignored.
        }
    }
}

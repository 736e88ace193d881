/*
 * Sensor listener that reports shakes. Each event's three axis values are scaled to multiples of
 * standard gravity, and a combined magnitude above 2.3 notifies the listener. Both callbacks do
 * nothing once CrashGuard has recorded a failure for this instance. Any throwable is reported to
 * CrashGuard instead of being propagated.
 */
package uz.myid.android.sdk

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    @JvmField
    var listener: OnShakeListener? = null

    interface OnShakeListener

    public override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isReported(this)) return
        try {
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }

    public override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isReported(this)) return
        try {
            // Reading the field once into a local keeps the null check and the later call on the
            // same object.
            val current = listener
            if (current != null) {
                // acceleration in units of standard gravity
                val x = (event.values[0] / 9.80665f).toDouble()
                val y = (event.values[1] / 9.80665f).toDouble()
                val z = (event.values[2] / 9.80665f).toDouble()

                // a total force above 2.3 g counts as a shake
                val data = sqrt(x * x + y * y + z * z)
                // Example: a device at rest reads about 9.81 on one axis, which gives a magnitude
                // near 1.0 and no shake. A listener that is not a ShakeHandler makes the cast
                // throw, and the catch reports that.
                if (data > 2.3) {
                    (current as ShakeHandler).onShake()
                }
            }
        } catch (t: Throwable) {
            CrashGuard.report(this, t)
        }
    }
}

/*
 * Holds one of two suspect results: device-property string pairs or sensor float arrays.
 */
package uz.myid.android.sdk

sealed class SuspectResult {
    class DeviceProperties(val suspectDeviceProperties: List<Pair<String, String>>) : SuspectResult()
    class SensorValues(val suspectSensorValues: List<FloatArray>) : SuspectResult()
}

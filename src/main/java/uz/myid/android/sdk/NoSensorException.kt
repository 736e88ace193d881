package uz.myid.android.sdk

/** The device has no sensor of the type asked for, or no sensor service. */
class NoSensorException : Exception()

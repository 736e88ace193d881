package uz.myid.android.sdk

/**
 * Captures the Map<String, String> type so it is not lost to erasure.
 */
class StringMapHolder2: TypeCapture<Map<String, String>>()

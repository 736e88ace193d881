package uz.myid.android.sdk

/**
 * Subclassing keeps the Map<String, String> type argument available at runtime.
 */
class StringMapTypeToken2 : GenericTypeToken<Map<String, String>>()

package uz.myid.android.sdk

/**
 * An empty subclass that keeps the Map<String, String> type argument available at runtime.
 */
private class StringMapTypeToken : TypeCapture<Map<String, String>>() {}

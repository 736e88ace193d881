package uz.myid.android.sdk

/**
 * Subclassing captures the full generic type Map<String, String>, which type erasure would
 * otherwise drop at runtime.
 */
private class StringMapHolder : TypeCapture<Map<String, String>>()

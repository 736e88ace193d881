package uz.myid.android.sdk

/**
 * Type token keeping the Map<String, String> type at runtime.
 */
internal class StringMapTypeToken3 : TypeTokenBase<Map<String, String>>()

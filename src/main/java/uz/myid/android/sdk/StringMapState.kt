package uz.myid.android.sdk

/**
 * Type token carrying the Map<String, String> type argument.
 */
public class StringMapState : TypeHolder<Map<String, String>>()

package uz.myid.android.sdk

/**
 * Same Map<String, String> type token as StringMapTypeToken3.
 */
internal class StringMapTypeToken4 : TypeTokenBase<Map<String, String>>()

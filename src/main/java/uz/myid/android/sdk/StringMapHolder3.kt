package uz.myid.android.sdk

/**
 * Type holder for Map<String, String>.
 */
class StringMapHolder3 : GenericTypeHolder<Map<String, String>>()

package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

/**
 * Captures the Map<String, String> type so it is not lost to erasure.
 */
class StringMapHolder2: TypeToken<Map<String, String>>()

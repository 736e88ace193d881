package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

/**
 * Subclassing captures the generic Map<String, String> type for Gson at runtime.
 */
class StringMapTypeToken : TypeToken<Map<String, String>>()

/*
 * Captures the Map<String, String> type so Gson can deserialize into it.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

private class StringMapTypeToken : TypeToken<Map<String, String>>() {}

/*
 * Gson TypeToken subclass that captures the generic Map<String, String> type for deserialization.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

public class StringMapState : TypeToken<Map<String, String>>()

/*
 * Gson type token that captures Map<String, String>, so generic maps keep their type when
 * deserialized.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<Map<String, String>>()

/*
 * Gson type token carrying the generic type Map<String, String>.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken3 : TypeToken<Map<String, String>>()

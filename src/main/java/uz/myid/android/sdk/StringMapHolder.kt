/*
 * Captures the generic type Map<String, String> as a TypeToken subclass for use with Gson.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

private class StringMapHolder : TypeToken<Map<String, String>>()

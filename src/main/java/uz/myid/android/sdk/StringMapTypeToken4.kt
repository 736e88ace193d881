/*
 * Subclass of Gson's TypeToken capturing the full type Map<String, String>.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

internal class StringMapTypeToken4 : TypeToken<Map<String, String>>()

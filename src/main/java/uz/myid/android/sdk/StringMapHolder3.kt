/*
 * Subclassing Gson's TypeToken keeps Map<String, String> available at runtime despite erasure.
 */
package uz.myid.android.sdk

import com.google.gson.reflect.TypeToken

class StringMapHolder3 : TypeToken<Map<String, String>>()

/*
 * Builds an org.json JSONObject from key-value pairs, dispatching on each value's runtime type.
 * Booleans, the four common number types, strings, nested builders, JSONObject and JSONArray are
 * stored directly. Arrays are converted element by element into a JSONArray. Any other value,
 * including null, is stored through a null put.
 */
package uz.myid.android.sdk

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class JsonBuilder() {

    internal val json: JSONObject = JSONObject()

    fun getJSON(): JSONObject {
        return json
    }

    /**
     * Pairs are applied in order, so a later pair with the same key replaces the value of an
     * earlier one.
     */
    @Throws(JSONException::class)
    constructor(vararg pargs: Pair<String?, Any?>) : this() {
        for (iterator in pargs) {
            var value: Any? = iterator.second
            if (value is Boolean) {
                json.put(iterator.first, value)
            } else if (value is Number) {
                // Only Int, Long, Float and Double match. A Byte or Short is a Number but matches
                // no branch, so no entry is written for its key.
                when (value) {
                    is Int -> {
                        json.put(iterator.first, value)
                    }
                    is Long -> {
                        json.put(iterator.first, value)
                    }
                    is Float -> {
                        json.put(iterator.first, value)
                    }
                    is Double -> {
                        json.put(iterator.first, value)
                    }
                }
            } else if (value is String) {
                json.put(iterator.first, value)
            } else if (value is JsonBuilder) {
                json.put(iterator.first, value.getJSON())
            } else if (value is Array<*>) {
                val jArray = JSONArray()
                for (i in value) {
                    if (i is String || i is Long || i is Int || i is Boolean) {
                        jArray.put(i)
                    } else if (i is JsonBuilder) {
                        // Nested builders in an array are stored as their JSONObject, the same as
                        // top-level builder values.
                        jArray.put(i.getJSON())
                    } else {
                        // Other values are added as they are; failures are ignored.
                        try {
                            jArray.put(i)
                        } catch (_: Throwable) {
                        }
                    }
                }
                json.put(iterator.first, jArray)
            } else if (value is JSONObject) {
                json.put(iterator.first, value)
            } else if (value is JSONArray) {
                json.put(iterator.first, value)
            } else {
                // With org.json, putting null removes the key. An unsupported value therefore
                // leaves no entry at all, not a JSON null.
                value = null
                json.put(iterator.first, value)
            }
        }
    }

}

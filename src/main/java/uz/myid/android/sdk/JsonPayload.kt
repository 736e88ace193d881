package uz.myid.android.sdk

import org.json.JSONObject

/**
 * A JSON object built key by key: the payment analytics payload and the receipt a transfer keeps
 * to save ("jsonToSave").
 */
class JsonPayload : JSONObject() {
    fun putString(name: String, value: String?): JsonPayload {
        put(name, value)
        return this
    }

    fun putObject(name: String, value: JsonPayload): JsonPayload {
        put(name, value)
        return this
    }

    fun addString(name: String, value: String?): JsonPayload = putString(name, value)

    fun addNumber(name: String, value: Number?): JsonPayload {
        put(name, value)
        return this
    }

    fun add(name: String, value: JsonPayload): JsonPayload = putObject(name, value)
}

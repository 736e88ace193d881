package uz.myid.android.sdk

import org.json.JSONObject

/**
 * A message that is a server's JSON error body, such as {"message": "..."}, is read for its text.
 */
fun shouldParseErrorMessage(message: String): Boolean = message.trimStart().startsWith("{")

fun parseErrorMessage(message: String?): String =
    runCatching { JSONObject(message.orEmpty()).optString("message") }.getOrDefault("")

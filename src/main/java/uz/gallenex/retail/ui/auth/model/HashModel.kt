/*
 * Holds an optional hash code; the companion is a Gson deserializer that wraps a HashModel in an
 * mX0, taking the code from a flat or a data-nested object.
 */
package uz.gallenex.retail.ui.auth.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import uz.myid.android.sdk.mX0

data class HashModel(
    @SerializedName("hashCode")
    val hashCode: String?,
) {
    companion object : JsonDeserializer<mX0<HashModel>> {
        private const val KEY_DATA: String = "data"
        private const val KEY_HASH_CODE: String = "hashCode"
        /**
         * Yields null for a missing element or when asString throws, as for JSON null; a number
         * like 42 becomes "42".
         */
        private fun JsonElement?.stringOrNull(): String? =
            this?.let { runCatching { it.asString }.getOrNull() }
        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): mX0<HashModel> {
            // Null or non-object input throws; a present top-level key wins even when it is JSON
            // null, so {"hashCode":null,"data":{"hashCode":"a"}} gives null.
            val jsonObject = requireNotNull(json).asJsonObject
            // The hash code is read from the top level, or from the nested "data" object
            return mX0(
                null,
                HashModel(
                    if (jsonObject.get(KEY_HASH_CODE) != null) jsonObject.get(KEY_HASH_CODE).stringOrNull() else (jsonObject.get(KEY_DATA) as? JsonObject)?.get(KEY_HASH_CODE).stringOrNull()
                ),
                null,
                null,
                true
            )
        }
    }
}

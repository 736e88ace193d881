/*
 * Deserializes a JSON object into the RawField subtype named by its type string, so callers work
 * with one polymorphic type.
 */
package uz.myid.android.sdk

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class InstallmentTypeDeserializer :
    JsonContentPolymorphicSerializer<RawField>(RawField::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<RawField> {
        // A missing type key, or any string not listed below such as a lowercase rate, selects
        // Unknown rather than failing.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "RATE" -> RawField.Rate.serializer()
            "TERM" -> RawField.Term.serializer()
            "MONTHLY_PAYMENT" -> RawField.MonthlyPayment.serializer()
            "AMOUNT" -> RawField.Amount.serializer()
            else -> RawField.Unknown.serializer()
        }
    }

    companion object {
        val instance = InstallmentTypeDeserializer()
    }
}

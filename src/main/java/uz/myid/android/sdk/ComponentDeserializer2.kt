/*
 * Picks which serializer decodes a CreditReviewResultComponent2 by reading the JSON object's
 * "type" field before decoding, so a single polymorphic list can hold sections, steppers, amounts
 * and banners; the companion holds one shared instance.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ComponentDeserializer2(baseClass: KClass<CreditReviewResultComponent2>) :
    JsonContentPolymorphicSerializer<CreditReviewResultComponent2>(baseClass) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CreditReviewResultComponent2> {
        // A missing "type" key gives null here, while jsonObject throws if the element is not a
        // JSON object.
        val op = element.jsonObject["type"]?.jsonPrimitive?.content
        // Unknown or absent types go to UnSupported instead of failing, so a "CHART" entry decodes
        // as UnSupported.
        return when (op) {
            "SECTION" -> CreditReviewResultComponent2.Section.Companion.serializer()
            "STEPPER" -> CreditReviewResultComponent2.Stepper.Companion.serializer()
            "APPROVED_AMOUNT" -> CreditReviewResultComponent2.ApprovedAmount.Companion.serializer()
            "SLIDER_AMOUNT" -> CreditReviewResultComponent2.SliderAmount.Companion.serializer()
            "BANNER" -> CreditReviewResultComponent2.Banner2.Companion.serializer()
            else -> CreditReviewResultComponent2.UnSupported.serializer()
        }
    }
    companion object {
        @JvmField
        val impl = ComponentDeserializer2(CreditReviewResultComponent2::class)
    }
}

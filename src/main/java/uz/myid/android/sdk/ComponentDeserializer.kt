/*
 * Picks the concrete ScreenComponent5 subtype for a JSON object by reading its "type" string, so
 * one component list can hold mixed component kinds. Decoding goes through the shared INSTANCE. It
 * hands each element to selectDeserializer, and the chosen subtype's serializer then decodes it.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class ComponentDeserializer(
    baseClass: KClass<ScreenComponent5>,
) : JsonContentPolymorphicSerializer<ScreenComponent5>(baseClass) {

    override fun selectDeserializer(
        element: JsonElement,
    ): DeserializationStrategy<ScreenComponent5> {
        // Reading jsonObject throws if the element is not a JSON object. A missing "type" key
        // gives null, and an object or array value makes jsonPrimitive throw.
        val discriminator = element.jsonObject["type"]
        val typeValue = discriminator?.jsonPrimitive?.content
        // Matching is exact and case-sensitive: lowercase names, a missing type and any unknown
        // value all fall to UnsupportedComponent instead of failing the decode.
        return when (typeValue) {
            "BANNER" -> ScreenComponent5.BannerComponent.serializer()
            "INFORMER" -> ScreenComponent5.InformerComponent.serializer()
            "APPROVED_AMOUNT" -> ScreenComponent5.ApprovedAmountComponent.serializer()
            "DROPDOWN" -> ScreenComponent5.DropdownComponent.serializer()
            "STEPPER" -> ScreenComponent5.StepperComponent.serializer()
            "LINK" -> ScreenComponent5.LinkComponent.serializer()
            "SECTION" -> ScreenComponent5.SectionComponent.serializer()
            "SLIDER_AMOUNT" -> ScreenComponent5.SliderAmountComponent.serializer()
            else -> ScreenComponent5.UnsupportedComponent.serializer()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ComponentDeserializer(ScreenComponent5::class)
    }
}

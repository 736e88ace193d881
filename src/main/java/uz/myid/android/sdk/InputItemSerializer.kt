/*
 * Picks the concrete InputItem deserializer from the payload's type field. One polymorphic entry
 * point can then yield slider, radio button or default items.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass

class InputItemSerializer(wl: KClass<InputItem>) : mj2<InputItem>(wl) {
    companion object {
        @JvmField
        val instance: InputItemSerializer = InputItemSerializer(InputItem::class)
    }

    public override fun selectDeserializer(element: PolymorphicPayload): Deserializer<InputItem> {
        val rhs = PayloadAccessors.asObject(element)["type"]
        // A missing type key gives null, which falls to the default branch just like an
        // unrecognised value.
        val jsonObjectType = if (rhs != null) PayloadAccessors.asPrimitive(rhs).text() else null

        return when (jsonObjectType) {
            "SLIDER_AMOUNT" -> InputItem.SliderAmountItem.serializer()
            "RADIO_BUTTON" -> InputItem.RadioButtonItem.serializer()
            else -> InputItem.DefaultItem.serializer()
        }
    }
}

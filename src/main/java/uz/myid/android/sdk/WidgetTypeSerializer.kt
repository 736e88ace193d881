/*
 * Chooses the WidgetType subtype deserializer from the payload's type string.
 */
package uz.myid.android.sdk

object WidgetTypeSerializer :
    PolymorphicJsonSerializer<WidgetType>(WidgetType::class) {

    override fun selectDeserializer(element: PolymorphicPayload): Deserializer<WidgetType> {
        val typeElement = JsonElements.jsonObject(element)["type"]
        val type = typeElement?.let { JsonElements.jsonPrimitive(it).content }

        // Matching is exact and case-sensitive: CALENDAR picks Calendar, while calendar, any other
        // value or a missing type falls back to Default.
        return when (type) {
            "BANNER" -> WidgetType.Banner.serializer()
            "CALENDAR" -> WidgetType.Calendar.serializer()
            "CHECKBOX" -> WidgetType.Checkbox.serializer()
            else -> WidgetType.Default.serializer()
        }
    }
}

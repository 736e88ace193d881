/*
 * Decodes home-screen components by reading each element's "type" field and picking the matching
 * ComponentBase subtype serializer. A missing field or an unknown value falls through the
 * null-safe chain to UnsupportedComponent.
 */
package uz.myid.android.sdk

import kotlin.reflect.KClass

class HomeSectionDeserializer(type: KClass<ComponentBase>) : PolymorphicSerializer<ComponentBase>(
        type = type
) {

    // Picks the component serializer from the "type" field of the element
    override fun selectDeserializer(
            element: PolymorphicPayload
    ): Deserializer<ComponentBase> = when (element.asObject["type"]?.asPrimitive?.content) {
        "SECTION" -> ComponentBase.SectionComponent.serializer()
        "HEADER" -> ComponentBase.HeaderComponent.serializer()
        "FACTOID_LIST" -> ComponentBase.FactoidListComponent.serializer()
        "LINK_CARDS" -> ComponentBase.LinkCardsComponent.serializer()
        "CONTACTS" -> ComponentBase.ContactsComponent.serializer()
        else -> ComponentBase.UnsupportedComponent.serializer()
    }

    companion object {
        /**
         * Shared instance bound to ComponentBase, so callers need not build their own.
         */
        val instance: HomeSectionDeserializer = HomeSectionDeserializer(ComponentBase::class)
    }
}

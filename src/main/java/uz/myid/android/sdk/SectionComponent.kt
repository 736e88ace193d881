/*
 * Models the section components a response can contain, decoded through a custom serializer: text,
 * term, approved-amount and contact entries keyed by their serial names, plus an unsupported
 * singleton.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@KeepModel
@Serializable(with = SectionComponentSerializer::class)
sealed class SectionComponent {
    /**
     * Singleton whose equality depends only on its type, so it always compares equal to itself and
     * returns a fixed hash code that agrees with equals.
     */
    @Serializable
    @SerialName("uz.gallenex.feature.microloan.send.application.data.rest.response.components.CommonSectionComponentColumn.UnSupported")
    object UnsupportedComponent : SectionComponent() {
        override fun toString(): String {
            return "UnSupported"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnsupportedComponent) return false

            return true
        }

        override fun hashCode(): Int {
            return -1562736486
        }
    }

    /**
     * All fields default to null, so missing keys decode without error.
     */
    @Serializable
    @SerialName("TEXT")
    class TextComponent(
        val title: String? = null,
        val value: String? = null,
    ) : SectionComponent()

    @Serializable
    @SerialName("TERM")
    class TermComponent(
        val title: String? = null,
        val value: String? = null,
    ) : SectionComponent()

    /**
     * Unlike the other variants, its value is a nullable Long and it can carry an extra
     * ComponentProperty.
     */
    @Serializable
    @SerialName("APPROVED_AMOUNT")
    class ApprovedAmountComponent(
        val title: String? = null,
        val value: Long? = null,
        val property: ComponentProperty? = null,
    ) : SectionComponent()

    @Serializable
    @SerialName("CONTACT")
    class ContactComponent(
        val title: String? = null,
        val value: String? = null,
    ) : SectionComponent()
}

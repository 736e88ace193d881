/*
 * Models server-described screen components as a serializable sealed hierarchy whose base type is
 * decoded through ComponentDeserializer instead of the default polymorphic serializer. Each
 * subtype has a SerialName tag and only nullable properties defaulting to null, so a missing key
 * decodes to null rather than failing. Of the component classes, only StepperComponent overrides
 * equals and hashCode; the others compare by identity.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ComponentDeserializer::class)
sealed class ScreenComponent {
    /**
     * A single field-less instance; the toString override replaces the name a data object would
     * generate.
     */
    @Serializable
    data object UnsupportedComponent : ScreenComponent() {

        override fun toString() = "UnSupported"
    }

    @Serializable
    @SerialName("STEPPER")
    class StepperComponent(
        val steps: List<StepperItemModel>? = null
    ) : ScreenComponent() {

        override fun toString(): String {
            return "Stepper(steps=$steps)"
        }

        /**
         * A null steps list hashes to 0 through Kotlin's nullable hashCode, matching equals, where
         * two null lists are equal.
         */
        override fun hashCode(): Int {
            return steps.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (other === this) {
                return true
            } else if (other !is StepperComponent) {
                return false
            }

            // List equality compares element by element, so the result depends on
            // StepperItemModel's own equals.
            return steps == other.steps
        }
    }

    @Serializable
    @SerialName("APPROVED_AMOUNT")
    class ApprovedAmountComponent(
        val title: String? = null,
        val value: Long? = null,
        val property: CurrencyProperty? = null
    ) : ScreenComponent()

    /**
     * No check ties value, minAmount, maxAmount and step together here.
     */
    @Serializable
    @SerialName("SLIDER_AMOUNT")
    class SliderAmountComponent(
        val title: String? = null,
        val value: Long? = null,
        val minAmount: Long? = null,
        val maxAmount: Long? = null,
        val step: Long? = null
    ) : ScreenComponent()

    @Serializable
    @SerialName("SECTION")
    class SectionComponent(
        val rows: List<RawGroup>? = null
    ) : ScreenComponent()

    @Serializable
    @SerialName("BANNER")
    class BannerComponent(
        val title: String? = null,
        val text: String? = null,
        val image: String? = null
    ) : ScreenComponent()

    @Serializable
    @SerialName("INFORMER")
    class InformerComponent(
        val title: String? = null,
        val description: String? = null
    ) : ScreenComponent()

    @Serializable
    @SerialName("LINK")
    class LinkComponent(
        val title: String? = null,
        val property: LinkFlag? = null,
        val items: List<LinkAttribute>? = null
    ) : ScreenComponent()

    @Serializable
    @SerialName("DROPDOWN")
    class DropdownComponent(
        val title: String? = null,
        val items: List<DropdownItem>? = null
    ) : ScreenComponent()
}

/*
 * Models calculator form items as a sealed hierarchy that ComponentContainerSerializer decodes,
 * with each variant's SerialName as its type tag. Every field is nullable and defaults to null, so
 * a missing key decodes to null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ComponentContainerSerializer::class)
sealed class CalculatorItem {

    @Serializable
    @SerialName("DROPDOWN")
    data class DropDown(
        val title: String? = null,
        val items: List<DropDownItem>? = null,
    ) : CalculatorItem()

    @Serializable
    @SerialName("INFORMER")
    data class Informer(
        val title: String? = null,
    ) : CalculatorItem()

    @Serializable
    @SerialName("RADIO_BUTTON")
    data class MultipleChoiceQuestion(
        val title: String? = null,
        val items: List<ChoiceItem>? = null,
    ) : CalculatorItem()

    /**
     * The JSON key value fills sliderAmountValue. The amount, step and bounds are Long, and any of
     * them may be absent.
     */
    @Serializable
    @SerialName("SLIDER_AMOUNT")
    data class SliderAmount(
        val title: String? = null,
        @SerialName("value")
        val sliderAmountValue: Long? = null,
        val step: Long? = null,
        val minAmount: Long? = null,
        val maxAmount: Long? = null,
    ) : CalculatorItem()

    @Serializable
    @SerialName("uz.gallenex.feature.microloan.credit.calculator.form.data.dataSource.response.calculatorForm.CalculatorItem.UnSupported")
    data object UnSupported : CalculatorItem() {
        override fun toString(): String = "UnSupported"
    }
}

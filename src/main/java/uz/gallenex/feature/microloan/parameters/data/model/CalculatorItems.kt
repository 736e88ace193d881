/*
 * Models calculator widgets as a closed set of variants, each with a title and a WidgetType. The
 * slider variant holds the current amount, step and bounds, and the radio variant holds choice
 * items, the selected answer and orientation.
 */
package uz.gallenex.feature.microloan.parameters.data.model

import uz.myid.android.sdk.AnswerList
import uz.myid.android.sdk.ChoiceItem
import uz.myid.android.sdk.Orientation
import uz.myid.android.sdk.WidgetType

sealed class CalculatorItems {

    abstract val titleParameter: String
    abstract val type: WidgetType

    /**
     * Each variant defaults its own type, so callers pass only the title and values.
     */
    data class SliderAmountItemModel(

        override val type: WidgetType = WidgetType.SLIDER_AMOUNT,
        override val titleParameter: String,
        val sliderAmountValue: Long,
        val sliderStepAmount: Long,
        val minAmount: Long,
        val maxAmount: Long
    ) : CalculatorItems()

    data class RadioButtonModel(
        override val type: WidgetType = WidgetType.RADIO_BUTTON,
        override val titleParameter: String,
        val items: List<ChoiceItem>,
        val selectedAnswer: String = "",
        val answers: AnswerList = AnswerList(emptyList()),
        val orientation: Orientation = Orientation.HORIZONTAL,

        ) : CalculatorItems()

    /**
     * Singleton fallback with an empty title and the UNSUPPORTED type.
     */
    data object UnSupported : CalculatorItems() {
        override val titleParameter: String = ""
        override val type: WidgetType = WidgetType.UNSUPPORTED
    }
}

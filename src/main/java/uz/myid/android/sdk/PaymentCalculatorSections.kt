/*
 * Builds the loan calculator screen in Compose out of small sections, each sending user actions
 * back through one CalculatorIntent callback. CalculatorScreen stacks a header, then each section
 * whose model is non-null: the amount slider, the term-month answers, the rate input field, the
 * rate bottom sheet, the rate title block and the payment summary row. The sections hold no state
 * of their own. Every value comes from the arguments, so the caller owns the state and redraws the
 * screen after handling each intent.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorPaymentModel
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModalBottomSheetModel
import uz.anormobile.retail.R

@Composable
fun RateSelector(state: CalculatorState, onIntent: (CalculatorIntent) -> Unit) {
        val horizontalPadding = 16.dp
        // The top padding reuses the 16.dp horizontal value, so the slider sits 16.dp below the
        // section above it.
        val modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding).padding(top = horizontalPadding)
        ModelSlider(
            state,
            modifier = modifier,
            onAmountChange = {},
            onAmountChangeFinish = { value: Long ->
                onIntent(CalculatorIntent.ChangeAmount(value))
            }
        )
}

@Composable
fun RateBottomSheet(model: CreditCalculatorRateModalBottomSheetModel, rate: ListItemModel?, onIntent: (CalculatorIntent) -> Unit) {
        // The zero top and 36.dp bottom padding leave space only beneath the sheet content.
        val modifier = Modifier.padding(top = 0.dp, bottom = 36.dp)
        CreditCalculatorRateBottomSheet(
            model,
            rate,
            modifier = modifier,
            onModelIntent = {
                onIntent(it)
            }
        )
}

@Composable
fun CalculatorScreen(state: CalculatorState?, termMonths: MultipleChoiceAnswerList?, amountInput: TextFieldModel?, rate: ListItemModel?, rateModel: CreditCalculatorRateModalBottomSheetModel?, paymentModel: CreditCalculatorPaymentModel?, paymentAction: PaymentAction?, intent: (CalculatorIntent) -> Unit) {
        // Sections are laid out in call order, so moving a block changes its place on screen.
        Column {
            val horizontalPadding = 16.dp
            val headerModifier = Modifier.padding(horizontal = horizontalPadding, vertical = 12.dp)
            val title = HeadingHeader(R.string.microloan_parameters_loan_calculator)
            Header(
                title = title,
                modifier = headerModifier,
                onBackClick = {
                    intent(CalculatorIntent.ExitScreen)
                }
            )
            if (state != null) {
                RateSelector(state, intent)
            }
            if (termMonths != null) {
                val answers = termMonths.answers
                // A non-null list with null or empty answers still hides the selector, so no panel
                // is drawn without options.
                if (answers != null && answers.isNotEmpty()) {
                    TermMonthsSelector(termMonths, intent)
                }
            }
            if (amountInput != null) {
                ChevronField(amountInput, intent)
            }
            if (rateModel != null) {
                // The bottom sheet appears whenever its model is present, separate from whether a
                // rate is already selected.
                RateBottomSheet(rateModel, rate, intent)
            }
            if (rate != null) {
                ModelTitleBlock(rate, modifier = Modifier.padding(horizontal = horizontalPadding).padding(top = 8.dp, bottom = horizontalPadding))
            }
            // The payment summary row is shown only when there is no pending payment action
            if (paymentAction == null) {
                val paymentPlans = paymentModel?.paymentModel?.paymentPlans
                if (paymentPlans != null && !paymentPlans.isEmpty()) {
                    // A missing title falls back to an empty string, so the row still draws once
                    // payment plans exist.
                    val dateTitle = paymentModel?.paymentModel?.dateTitle ?: ""
                    val amountTitle = paymentModel?.paymentModel?.amountTitle ?: ""
                    PaymentDetailRow(dateTitle, amountTitle)
                }
            }
        }
}

@Composable
fun TermMonthsSelector(answers: MultipleChoiceAnswerList, onIntent: (CalculatorIntent) -> Unit) {
        val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 8.dp)
        val orientation = AnswerOrientation.HORIZONTAL
        val titleRes = R.string.microloan_parameters_term_months
        // The panel gets the fixed id "unspecified" and lays its answers out horizontally.
        val data = AnswerPanel.Data("unspecified", titleRes, orientation, answers)
        AnswerPanel(
            data,
            modifier,
            {
                // The chosen answer is wrapped in SelectMonth without any checks.
                onIntent(CalculatorIntent.SelectMonth(it))
            }
        )
}

@Composable
fun PaymentDetailRow(dateTitle: String, amountTitle: String) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The weight gives the date text all the leftover width, which pushes the amount text
            // to the right edge.
            TextFieldIcons.Text(text = dateTitle, modifier = Modifier.weight(1f), font = MaterialTheme.getTypography().body1, color = MaterialTheme.getColors().onSurface)
            TextFieldIcons.Text(text = amountTitle, font = MaterialTheme.getTypography().body1, color = MaterialTheme.getColors().onSurface)
        }
}

@Composable
fun ChevronField(model: TextFieldModel, onIntent: (CalculatorIntent) -> Unit) {
        val icon = IconValue(R.drawable.chevron_down)
        val onIconClick = {
            onIntent(CalculatorIntent.CreditRateClick)
        }
        // The icon is always enabled, and tapping it sends the same CreditRateClick as tapping the
        // field.
        val trailingIcon = TrailingIconButton(onIconClick = onIconClick, iconValue = icon, enabled = true)
        val horizontalPadding = 16.dp
        val modifier = Modifier.padding(horizontal = horizontalPadding).padding(top = horizontalPadding)
        InputField(
            model,
            onValueChange = {
                onIntent(CalculatorIntent.ChangeCreditRate(it))
            },
            modifier = modifier,
            trailingIcon = trailingIcon,
            onClick = {
                onIntent(CalculatorIntent.CreditRateClick)
            }
        )
}

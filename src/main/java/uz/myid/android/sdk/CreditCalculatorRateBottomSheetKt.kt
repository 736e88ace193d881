/*
 * Compose bottom sheet for choosing a credit interest rate. Its visibility comes from
 * model.isVisible. It stacks a title string, an optional title block and the ScreenContract
 * content in a centered column. User actions go back only through modalBottomSheetIntent: a
 * dismiss request sends the dismiss intent, and a rate from ScreenContract's callback is sent as
 * RateSelected together with the model.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.microloan.credit.calculator.form.ui.model.CreditCalculatorRateModalBottomSheetModel
import uz.anormobile.retail.R

@Composable
fun CreditCalculatorRateBottomSheet(
	model: CreditCalculatorRateModalBottomSheetModel,
	titleModel: ListItemModel?,
	modifier: Modifier = Modifier,
	modalBottomSheetIntent: (CalculatorIntent) -> Unit
) {
	BottomSheet(
		bottomSheetConfig = BottomSheetConfig(model.isVisible),
		onDismissRequest = { modalBottomSheetIntent(CalculatorIntent.CreditRateModalBottomSheetDismissRequest) },
		modifier = modifier,
		content = {
			Column(
				modifier = Modifier,
				horizontalAlignment = Alignment.CenterHorizontally,
				verticalArrangement = Arrangement.Top
			) {
				StyledText(
					id = R.string.credit_calculator_interest_rate,
					modifier = Modifier.padding(horizontal = 16.dp),
					style = AppUtils2.typography(currentComposer).subtitle,
					color = AppUtils2.colors(currentComposer).textPrimary()
				)

				// When titleModel is null the block and its padding are left out, and
				// ScreenContract sits directly under the title string.
				if (titleModel != null) {
					ModelTitleBlock(
						titleModel,
						Modifier.padding(top = 4.dp).padding(horizontal = 16.dp)
					)
				}

				// Selecting a rate is reported through the bottom sheet intent.
				ScreenContract { rate ->
					modalBottomSheetIntent(CalculatorIntent.RateSelected(model, rate))
				}
			}
		}
	)
}

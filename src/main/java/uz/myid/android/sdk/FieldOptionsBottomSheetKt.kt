/*
 * Shows a bottom sheet that lists the options of a payment form field, and turns taps and
 * dismissals into PaymentIntent values. Visibility follows state.fieldOptionsData, but the content
 * draws from a remembered copy, so the sheet keeps its last options while it is hidden. Tapping a
 * row hands intentConsumer, the whole options data and that option to OptionClickAction.
 * Dismissing sends DismissOptionsDialog.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.Unit

@Composable
fun FieldOptionsBottomSheet(
    state: MyHomeCreatePaymentState,
    intentConsumer: (PaymentIntent) -> Unit
) {
    // Holds the last non-null options and is never reset to null. This leaves the content
    // something to draw after fieldOptionsData turns null and visibility drops to false.
    var data by remember {
        mutableStateOf<FieldOptionsData?>(null)
    }
    // Reruns whenever fieldOptionsData changes, and a null value is skipped. Because the effect
    // runs after composition, data is still null on the first frame that shows options, so that
    // frame draws no content.
    LaunchedEffect(state.fieldOptionsData) {
        state.fieldOptionsData?.let {
            data = it
        }
    }
    BottomSheetContent(
        visibility = state.fieldOptionsData != null,
        onDismiss = {
            intentConsumer.invoke(PaymentIntent.DismissOptionsDialog)
        },
        content = {
            val options = data
            if(options != null) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title row appears only when name is non-null.
                    options.name?.let {
                        StyledText(
                            modifier = Modifier
                                .padding(vertical = 8.dp),
                            text = it,
                            textStyle = SdkHelpers.get().textStyle
                        )
                    }
                    // Each option row is full width and has no click indication. Its 16 dp
                    // vertical padding sits inside the clickable area, so the padding also takes
                    // taps.
                    options.options.forEach {
                        val text = it.text
                        StyledText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = OptionClickAction(intentConsumer, options, it)
                                )
                                .padding(vertical = 16.dp),
                            text = text,
                        )
                    }
                }
            }
        },
        dismissOnBackPress = true
    )
}

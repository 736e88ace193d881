/*
 * Renders one receipt-method input field from its model. Title, placeholder, hint and mask are
 * each derived once per input value and passed to a shared input field together with an error
 * flag.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import uz.gallenex.feature.upt.sending.country.model.ReceiptMethodModel

@Composable
fun ReceiptMethodField(
    input: ReceiptMethodModel.Input,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A blank label, placeholder or hint becomes null, so the field leaves that text out instead
    // of showing an empty one.
    val title = remember(input) {
        if (input.label.isNotBlank()) TextValue(input.label) else null
    }
    val placeholderText = remember(input) {
        if (input.placeholder.isNotBlank())
            TextValue(input.placeholder) else null
    }
    val hint = remember(input) {
        if (input.hint.isNotBlank()) TextValue(input.hint) else null
    }
    // A blank mask leaves the typed text as it is, through the identity transformation.
    val controlNumberMaskFormatter = remember(input) {
        if (input.controlNumberMask.isBlank()) VisualTransformation.Identity
        else MaskFormatter(input.controlNumberMask)
    }
    // The last field gets IME action 7 and every other field gets 6. An empty control number never
    // shows an error; only a filled, invalid one does.
    InputFieldContent(
        modifier = modifier.fillMaxWidth(1f),
        value = input.controlNumber,
        keyboardOptions = KeyboardConfig(imeAction = if (input.isLast) 7 else 6),
        maskFormatter = controlNumberMaskFormatter,
        onValueChange = { onValueChange(it) },
        title = title,
        placeholder = placeholderText,
        hint = hint,
        isError = input.controlNumber.isNotBlank() && !input.isValidControlNumber,
    )
}

/*
 * Builds a Compose PIN entry screen where digits typed into a hidden, zero-height text field are
 * shown as rows of coloured dots. PinCodeView owns the field text and the error state, splits the
 * text into a first and a repeated entry, and passes them to PinCodeContent, which draws one
 * PinIndicators row, a second row in confirmation mode, and ErrorText for a message. Each edit
 * flows back through onFilled, which stores text within model.maxLength and, at every multiple of
 * pinLength, either confirms the pin or reports a mismatch. Tapping a dot row refocuses the field
 * and shows the keyboard.
 */
package uz.myid.android.sdk

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.android.awaitFrame
import uz.anormobile.retail.R

/**
 * Stateless layout: every value and the onFilled callback come from the caller, here PinCodeView.
 */
@Composable
internal fun PinCodeContent(
    pinLength: Int,
    isFilled: Boolean,
    pin: String?,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    firstPin: String,
    secondPin: String,
    pinValue: TextFieldValue,
    modifier: Modifier = Modifier,
    onFilled: (TextFieldValue) -> Unit,
) {
    // Any non-null message counts as an error, and this flag is passed as "focused" to both dot
    // rows.
    val hasError = pin != null

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first row passes hasError as focused and isFilled as error, so with a message in
        // confirmation mode, and lowerCase left at its default, every dot is painted half-alpha
        // primary.
        PinIndicators(
            pinLength = pinLength,
            pinLengthDots = firstPin.length,
            focused = hasError,
            error = isFilled,
            onContainerClick = {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
        )
        // The second row exists only in confirmation mode and fades in once the first entry
        // reaches pinLength characters.
        if (isFilled) {
            AnimatedVisibility(
                visible = firstPin.length == pinLength,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Column {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Setting lowerCase to false makes every dot in this row take the error colour
                    // while a message is shown.
                    PinIndicators(
                        pinLength = pinLength,
                        pinLengthDots = secondPin.length,
                        focused = hasError,
                        lowerCase = false,
                        onContainerClick = {
                            focusRequester.requestFocus()
                            keyboardController?.show()
                        }
                    )
                }
            }
        }

        // Zero-height field that receives the keyboard input for the dots above.
        BasicTextField(
            value = pinValue,
            onValueChange = onFilled,
            modifier = Modifier
                .fillMaxWidth()
                .height(0.dp)
                .focusRequester(focusRequester),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done
            )
        )

        if (pin != null) {
            ErrorText(text = pin)
        }
    }
}

@Composable
fun PinCodeView(
    model: PinCodeModel,
    onPinConfirmed: (String) -> Unit,
    onPinChanged: (Boolean) -> Unit = {},
    onPinError: (String) -> Unit = {},
    onCancel: () -> Unit = {}
) {

    val focusController = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    val pinCodeValue = remember { mutableStateOf(TextFieldValue()) }
    val pinError = remember { mutableStateOf<String?>(null) }
    val repinError = remember { mutableStateOf(false) }
    val errorMessage = stringResource(
        id = R.string.common_pin_code_mismatch_error
    )
    // Waits one frame so the field's focusRequester modifier is attached before focus is
    // requested, since requesting focus earlier throws.
    LaunchedEffect(key1 = Unit) {
        awaitFrame()
        focusController.requestFocus()
    }
    // Relaunches on every text change and clears repinError, the flag that confirmPin sets.
    LaunchedEffect(key1 = pinCodeValue.value.text) {
        if (repinError.value) {
            repinError.value = false
        }
    }
    // The field holds the pin followed by its confirmation: the first pinLength
    // characters are the pin, the rest is the repeated entry.
    PinCodeContent(
        pinLength = model.pinLength,
        isFilled = model.isConfirmation,
        pin = pinError.value ?: model.error,
        focusRequester = focusController,
        keyboardController = keyboardController,
        firstPin = pinCodeValue.value.text.take(model.pinLength),
        secondPin = pinCodeValue.value.text.drop(model.pinLength),
        pinValue = pinCodeValue.value,
        onFilled = {
            val textChanged = it.text != pinCodeValue.value.text
            if (it.text.length <= model.maxLength) {
                // Only edits within maxLength are stored, so longer input is dropped and the field
                // keeps its previous value.
                pinCodeValue.value = it
                // Any accepted edit clears the mismatch message, so model.error, if present, is
                // shown again.
                pinError.value = null
                onPinError(it.text)
                // This is true once the length reaches pinLength. With pinLength 4, "123" gives 4
                // > 4, which is false, and "1234" gives 5 > 4, which is true.
                onPinChanged(it.text.length + 1 > model.pinLength)
            }
            if (!repinError.value && textChanged && it.text.isNotEmpty() && it.text.length <= model.maxLength) {
                // The checks run only when the length is an exact multiple of pinLength, for
                // example 4 or 8 when pinLength is 4.
                if (it.text.length % model.pinLength == 0) {
                    // pinCodeValue was set to the new value above, so these halves reflect the
                    // text just typed.
                    val firstPin = pinCodeValue.value.text.take(model.pinLength)
                    val secondPin = pinCodeValue.value.text.drop(model.pinLength)
                    val isSecondEntered = it.text.length > model.pinLength
                    // Hides the keyboard before handing the pin to the caller, then sets
                    // repinError.
                    val confirmPin: (String) -> Unit = { pin ->
                        keyboardController?.hide()
                        onPinConfirmed(pin)
                        repinError.value = true
                    }
                    // Notifies the caller through onCancel and stores the mismatch message that
                    // PinCodeContent shows under the dots.
                    val rejectPin: () -> Unit = {
                        onCancel()
                        pinError.value = errorMessage
                    }
                    // Outside confirmation mode, any full multiple confirms the first pinLength
                    // characters. In confirmation mode with pinLength 4, "12341234" confirms
                    // "1234", "12341235" calls rejectPin, and "1234" alone waits for the second
                    // entry.
                    if (!model.isConfirmation) {
                        confirmPin(firstPin)
                    } else if (isSecondEntered && firstPin == secondPin) {
                        confirmPin(firstPin)
                    } else if (isSecondEntered) {
                        rejectPin()
                    }
                }
            }
        },
    )

}

/**
 * Draws pinLength circles of 16dp spaced 16dp apart. The colour is chosen first from the error
 * flags, then by index as filled or inactive. The whole row is clickable because the input field
 * itself is invisible.
 */
@Composable
fun PinIndicators(
    pinLength: Int,
    pinLengthDots: Int,
    focused: Boolean,
    lowerCase: Boolean = true,
    error: Boolean = true,
    onContainerClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable { onContainerClick() },
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        repeat(pinLength) { index ->
            val dotColor = if (focused && lowerCase && error) {
                AppTheme.colors.primary.copy(alpha = 0.5f)
            } else if (focused && !lowerCase) {
                AppTheme.colors.error
            } else if (index < pinLengthDots) {
                // Dots whose index is below pinLengthDots are filled: with 2 dots out of 4,
                // indexes 0 and 1 are primary and indexes 2 and 3 are inactive.
                AppTheme.colors.primary
            } else {
                AppTheme.colors.inactive
            }
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(color = dotColor),
            )
        }
    }
}

/**
 * Shows the message as centred caption text in the error colour, 16dp below the dots.
 */
@Composable
fun ErrorText(
    text: String,
) {
    AppText(
        text = text,
        modifier = Modifier.padding(top = 16.dp),
        style = AppTheme.typography.caption,
        color = AppTheme.colors.textError,
        textAlign = TextAlign.Center
    )
}

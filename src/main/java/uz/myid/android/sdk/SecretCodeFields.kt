/*
 * Code word inputs for sign-in and for setting a new code word. All of them are drawn by one
 * masked, single-line text field that calls back each time it gains focus and shows an error line
 * only when there is error text. The fields for setting a code word take lists of errors and show
 * the message of the first ValidationError among them.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import uz.anormobile.retail.R

/** Why a code word is not accepted. */
enum class ValidationError(val message: Int) {
    /** The repeat differs from the code word. */
    MISMATCH(R.string.auth_secret_code_mismatch_error),
}

/** The errors of the new code word field. */
class CodeWordError(val errors: List<Any>)

/** The errors of the repeat field. */
class ConfirmCodeWordError(val errors: List<Any>)

/** The code word of a sign-in, with the bank's answer under it and the way to recover it. */
@Composable
fun SecretField(
    value: String,
    caption: UiText?,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    onFocus: () -> Unit,
    onRecover: () -> Unit,
) = Column {
    /**
     * The caption becomes the error line only when isError is set and the caption is a
     * UiText.Text. Any other caption shows nothing, and then the field is not marked as an error
     * either.
     */
    CodeWordInput(value, R.string.auth_secret_code_code_word, (caption as? UiText.Text)?.text?.text?.takeIf { isError }, onValueChange, onFocus)
    TextButton(onClick = onRecover) { AppText(stringResource(R.string.auth_secret_code_forgot_code_word), color = AppTheme.colors.primary) }
}

@Composable
fun CodeWordField(value: String, onValueChange: (String) -> Unit, error: CodeWordError, onFocus: () -> Unit) =
    CodeWordInput(value, R.string.auth_secret_code_code_word, error.errors.errorText(), onValueChange, onFocus)

@Composable
fun ConfirmCodeWordField(value: String, onValueChange: (String) -> Unit, error: ConfirmCodeWordError, onFocus: () -> Unit) =
    CodeWordInput(value, R.string.auth_secret_code_repeat_code_word, error.errors.errorText(), onValueChange, onFocus)

/**
 * Entries that are not ValidationError are ignored. For a list holding some other object and then
 * MISMATCH, the mismatch message is shown; an empty list gives null, so no error line appears.
 */
@Composable
private fun List<Any>.errorText(): String? =
    filterIsInstance<ValidationError>().firstOrNull()?.let { stringResource(it.message) }

/**
 * The password keyboard and the mask are set for every caller. isError follows error, so a field
 * is red exactly when it has text to show below it.
 */
@Composable
private fun CodeWordInput(value: String, label: Int, error: String?, onValueChange: (String) -> Unit, onFocus: () -> Unit) =
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) onFocus() },
        label = { AppText(stringResource(label), color = AppTheme.colors.textSecondary) },
        supportingText = error?.let { { AppText(it, style = AppTheme.typography.caption, color = AppTheme.colors.textError) } },
        isError = error != null,
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
    )

package uz.myid.android.sdk

import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.flow.update
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldBaseFragment
import uz.gallenex.retail.ui.identification.screen.doc.PassportFieldFragment2
import uz.gallenex.uikit.view.input.TextInputState

// Written from the redesigned passport screen PassportFieldFragment2 and its handlers: the pieces they
// call that no file holds, with only the members called.

/** The screen's view model (its shrunk accessor). */
internal fun PassportFieldFragment2.getViewModel2(): RemoteIdentificationViewModel = viewModel

/** The screen's analytics (ClickRouter's case 23 tracks the face screen with it). */
internal fun PassportFieldFragment2.analytics(): AnalyticsManager = analyticsTracker

/** The non-resident check: kept in the passport state. */
fun RemoteIdentificationViewModel.onToggleChanged(value: Boolean) {
    uiState.update { it.copy(isNotResident = value) }
}

/** The header's back button: the screen goes back. */
internal class NavigationHandler(private val screen: PassportFieldBaseFragment) : () -> Unit {
    override fun invoke() = screen.onBackPressed()
}

/** The birth date as the mask shows it goes to the view model, which checks it. */
internal class PassportSeriesHandler(
    private val screen: PassportFieldFragment2,
    private val field: EditText,
) : MaskedTextWatcher.Listener {
    override fun onValueFormatted(extractedValue: String, formattedValue: String) {
        screen.viewModel.setBirthDate(formattedValue)
    }
}

/**
 * The passport field's text: two letters start a series and number ("AA 1234567"), digits alone a
 * PINFL (14 digits).
 */
internal class PassportTextWatcher(
    private val screen: PassportFieldFragment2,
    private val field: EditText,
) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) {
        val raw = s?.toString().orEmpty().replace(" ", "")
        if (raw.isNotEmpty() && raw.all { it.isDigit() }) {
            screen.viewModel.setPini(raw)
        } else {
            val series = raw.takeWhile { it.isLetter() }
            screen.viewModel.setPassportData(series, raw.drop(series.length).ifEmpty { null })
        }
    }
}

/** Tells the user that the passport field takes Latin letters and digits only. */
internal class LatinOnlyHandler(private val screen: PassportFieldFragment2) : () -> Unit {
    override fun invoke() {
        screen.showToast(R.string.remote_ident_passport_data_configuration)
    }
}

/**
 * Keeps Latin letters, digits and spaces (letters only when a series may be typed, i.e. always; digits
 * only when [pinflAllowed] or after the series), dropping anything else and telling [onRejected].
 */
internal class InputRestrictionFilter(
    private val onRejected: () -> Unit,
    private val pinflAllowed: Boolean,
) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        val kept = typed.filter { it in 'A'..'Z' || it in 'a'..'z' || it.isDigit() && it in '0'..'9' || it == ' ' }
            .filter { pinflAllowed || !it.isDigit() || dest.any { c -> c.isLetter() } }
        if (kept.length == typed.length) return null
        onRejected()
        return kept
    }
}

/** The field's masks: [field] gets [callback] with each value (the mask filled, as typed, as shown). */
class DefaultTextWatcher(
    private val field: EditText,
    private val callback: TripleArgCallback<Boolean, String, String, Unit>,
) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: android.text.Editable?) {
        val text = s?.toString().orEmpty()
        callback.call(text.isNotEmpty(), text, text)
    }
}

/**
 * The screen's focus handlers: kind 8, the passport field (logged when left); kind 2, the birth date
 * (logged when left, then its error caption from the state, as FocusChangeHandler2's case 2 does).
 */
internal class PassportFieldFocusChangeListener(private val target: Any, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val fragment = target as PassportFieldFragment2
        when (kind) {
            8 -> if (!hasFocus) {
                fragment.logFieldInput(PassportFieldBaseFragment.InputType.PASSPORT, fragment.binding.passportInput.getText()?.toString() ?: "")
            }
            else -> with(fragment.binding.dateInput) {
                if (hasFocus) {
                    setCaptionVisibility(false)
                    setInputState(TextInputState.ACTIVE)
                } else {
                    fragment.logFieldInput(PassportFieldBaseFragment.InputType.BIRTH_DATE, getText()?.toString() ?: "")
                    val errorResId = fragment.viewModel.state.value.birthDateErrorTextResId
                    if (errorResId != null) {
                        setCaptionVisibility(true)
                        setCaption(errorResId)
                        setInputState(TextInputState.ERROR)
                    } else {
                        setCaptionVisibility(false)
                        setInputState(TextInputState.REGULAR)
                    }
                }
            }
        }
    }
}

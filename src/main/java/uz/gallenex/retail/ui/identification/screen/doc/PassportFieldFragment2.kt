/*
 * Runs a passport identification form with a birth-date field, a combined passport/PINFL field, a
 * continue button and a non-resident toggle. onViewCreated first wires listeners, masks and input
 * filters. It then collects two view-model flows on the view lifecycle. One copies series, number,
 * PINFL and birth date into the inputs and sets the button state; the other swaps the passport
 * field's label and hint. attachTextWatcher replaces the passport field's watcher according to a
 * mask, holding at most one watcher in textWatcher.
 */
package uz.gallenex.retail.ui.identification.screen.doc

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import uz.gallenex.retail.databinding.FragmentPassportFieldRedesignBinding
import uz.gallenex.uikit.view.button.ButtonState
import uz.anormobile.retail.R
import uz.myid.android.sdk.ClickRouter
import uz.myid.android.sdk.DefaultTextWatcher
import uz.myid.android.sdk.DocToggleHandler
import uz.myid.android.sdk.DoneActionListener
import uz.myid.android.sdk.PassportFieldFocusChangeListener as FocusChangeHandler2
import uz.myid.android.sdk.PassportFieldFocusChangeListener as FocusChangeListener
import uz.myid.android.sdk.IdentificationScreen2
import uz.myid.android.sdk.InputRestrictionFilter
import uz.myid.android.sdk.LatinOnlyHandler
import uz.myid.android.sdk.MaskedTextWatcher
import uz.myid.android.sdk.NavigationHandler
import uz.myid.android.sdk.PassportSeriesHandler
import uz.myid.android.sdk.PassportTextWatcher
import uz.myid.android.sdk.SeriesNumberTextWatcher
import uz.myid.android.sdk.TripleArgCallback

internal class PassportFieldFragment2 : PassportFieldBaseFragment(R.layout.fragment_passport_field_redesign) {

    /**
     * The watcher most recently attached by attachTextWatcher, kept so the next call can detach it
     * before adding its replacement.
     */
    private var textWatcher: TextWatcher? = null
    /**
     * The mask string most recently passed to attachTextWatcher; null until that method runs.
     */
    private var currentText: String? = null

    /**
     * Each call builds a new wrapper that applies Theme_Primary over the host context, and
     * requireContext goes through this override too.
     */
    override fun getContext(): Context =
        ContextThemeWrapper(super.getContext(), R.style.Theme_Primary)

    private var isInitialized = false
    private var isBindingReleased = true

    /**
     * Cloning with requireContext, which resolves through the overridden getContext, makes the
     * layout inflate under Theme_Primary.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState)
            .cloneInContext(requireContext())
    }

    val binding by viewBinding(FragmentPassportFieldRedesignBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pageHeader.setOnNavigationButtonClickListener(NavigationHandler(this))

        binding.btnContinue.setOnClickListener(ClickRouter(this, 23))

        binding.notResidentCheck.setOnCheckedChangeListener(DocToggleHandler(this))

        binding.dateInput.editText.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            isSingleLine = true
            // The mask's longest text is 2 + 1 + 2 + 1 + 4 = 10 characters, so the length filter
            // matches it.
            filters = arrayOf(InputFilter.LengthFilter(10))

            addTextChangedListener(
                MaskedTextWatcher(
                    "[00]{.}[00]{.}[9900]",
                    this,
                    PassportSeriesHandler(this@PassportFieldFragment2, this),
                )
            )

            onFocusChangeListener = FocusChangeHandler2(this@PassportFieldFragment2, 2)
            setOnEditorActionListener(DoneActionListener(this))
        }

        binding.passportInput.editText.apply {
            // Capitals are requested twice: the keyboard flag asks for them, and the AllCaps
            // filter uppercases any typed or pasted text before the restriction filter sees it,
            // which also receives whether PINFL entry is allowed.
            inputType = EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS
            filters = arrayOf(
                InputFilter.AllCaps(),
                InputRestrictionFilter(
                    LatinOnlyHandler(this@PassportFieldFragment2),
                    viewModel.isPinflInputAllowed()
                )
            )
            onFocusChangeListener = FocusChangeListener(this@PassportFieldFragment2, 8)
            addTextChangedListener(PassportTextWatcher(this@PassportFieldFragment2, this))
        }

        // Subscribe to state
        val stateFlow = viewModel.state
        // Using viewLifecycleOwner ties the collection to the view, so it ends when the view is
        // destroyed rather than the fragment.
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateFlow
                .flowWithLifecycle(stateOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    binding.btnContinue.setState(if (state.isExternalIdUpdating) {
                        ButtonState.Loading(true)
                    } else {
                        if (state.isContinueToFaceScanEnabled) {
                            ButtonState.Idle.Default
                        } else {
                            ButtonState.Loading(false)
                        }
                    })

                    // Series and number are joined with one space, e.g. "AA" and "1234567" give
                    // "AA 1234567"; with no number only the series is shown.
                    state.passportSeries?.let {
                        var passportString = it
                        state.passportNumber?.let { numString ->
                            passportString += " $numString"
                        }
                        // Text is written only when it differs, so an emission does not push
                        // identical text back through the field's text watchers.
                        if (binding.passportInput.text?.toString() != passportString) {
                            binding.passportInput.setText(passportString)
                        }
                        // Once the field has been filled from state, the keyboard switches to
                        // digits.
                        binding.passportInput.editText.inputType = EditorInfo.TYPE_CLASS_NUMBER
                    }

                    state.enteredPnfl?.let {
                        // Only a 14-character PINFL is shown: "12345678901234" chunks into "1234",
                        // "5678", "9012", "34", joined as "1234 5678 9012 34" (17 characters),
                        // which take(19) leaves whole.
                        if (it.length == 14) {
                            val formattedPnfl =
                                it.chunked(4).joinToString(" ").take(19)
                            if (binding.passportInput.text?.toString() != formattedPnfl) {
                                binding.passportInput.setText(formattedPnfl)
                            }
                            binding.passportInput.editText.inputType = EditorInfo.TYPE_CLASS_NUMBER
                        }
                    }

                    // The birth date is compared and copied on every emission, independently of
                    // the passport branches above.
                    val birthDate = state.birthDateString
                    if (binding.dateInput.text?.toString() != birthDate) {
                        binding.dateInput.setText(birthDate)
                    }
                }
        }

        // Switch the passport field between passport and series/number/PINFL labels
        val seriesNumberFlow = viewModel.seriesNumberState
        val seriesNumberOwner = viewLifecycleOwner
        seriesNumberOwner.lifecycleScope.launch {
            seriesNumberFlow
                .flowWithLifecycle(seriesNumberOwner.lifecycle, Lifecycle.State.CREATED)
                .collect { seriesNumberState ->
                    if (seriesNumberState) {
                        binding.passportInput.setLabel(R.string.remote_ident_passport_series_number_pini)
                        binding.passportInput.setHint(R.string.remote_ident_series_number_pini)
                    } else {
                        binding.passportInput.setLabel(R.string.remote_ident_passport_label)
                        binding.passportInput.setHint(R.string.hint_enter_passport_series)
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isBindingReleased = true
    }

    /**
     * Tracks an IdentificationScreen2 event on every resume, including returns from other screens.
     */
    override fun onResume() {
        super.onResume()
        analyticsTracker.track(
            IdentificationScreen2()
        )
    }

    /**
     * Detaches the previous watcher, then attaches a SeriesNumberTextWatcher for the "[AA]
     * [0000000]" mask or a DefaultTextWatcher for any other mask, including null. The two lambdas
     * let the series watcher switch the field between numeric and capital-letter input. Finally it
     * records the mask.
     */
    private fun attachTextWatcher(
        editText: AppCompatEditText,
        currentText: String?,
        onTextChangeCallback: TripleArgCallback<Boolean, String, String, Unit>
    ) {
        // AppCompatEditText is an EditText, so the cast succeeds and field refers to the same
        // view.
        val field = editText as? EditText ?: return

        // Remove existing text watcher if present
        textWatcher?.let(field::removeTextChangedListener)

        // Attach a new text watcher based on the mask
        textWatcher = when (currentText) {

            "[AA] [0000000]" ->
                SeriesNumberTextWatcher(
                    field,
                    onTextChangeCallback,
                    { field.inputType = EditorInfo.TYPE_CLASS_NUMBER },
                    { field.inputType = EditorInfo.TYPE_TEXT_FLAG_CAP_CHARACTERS }
                ).also(field::addTextChangedListener)

            else ->
                DefaultTextWatcher(
                    field,
                    onTextChangeCallback
                ).also(field::addTextChangedListener)
        }

        // Remember the applied mask
        this.currentText = currentText
    }
}

/*
 * Collects identity document fields on a form and pushes each edit into the `viewModel` inherited
 * from `PassportFieldBaseFragment`. The "fragment.passport.field.type" argument picks the document
 * kind. That kind sets the image and indicator when the view is created, and it decides which
 * scanner to launch once the sample dialog is dismissed. Scan results come back through two
 * activity-result launchers, which either fill the inputs directly or pass normalized dates to the
 * view model. Masked text watchers check each input as it changes and set the view model's error
 * flags, while the view model's state flow enables or disables the continue button.
 */
package uz.gallenex.retail.ui.identification.screen.doc

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import legacy.me.adkhambek.scanner.ScannerResultContract
import uz.gallenex.retail.databinding.FragmentPassportFieldBinding
import uz.gallenex.retail.ui.identification.CardScanContract
import uz.anormobile.retail.R
import uz.myid.android.sdk.DialogAlertFragment
import uz.myid.android.sdk.DoneActionListener
import uz.myid.android.sdk.MaskedTextWatcher
import uz.myid.android.sdk.viewBinding

class PassportFieldFragment : PassportFieldBaseFragment(R.layout.fragment_passport_field),
    DialogAlertFragment.AlertDismissListener {

    private val binding by viewBinding(FragmentPassportFieldBinding::bind)

    /**
     * Handles results from `CardScanContract`: passport and ID card results go to the view model
     * with dates run through `normalizeInput`, order card results are written into the inputs, and
     * any other result is handed to `handleMrzError`.
     */
    private val cardScanLauncher = registerForActivityResult(CardScanContract()) {
        when (it) {
            is MrzResult.Passport -> {
                val dateOfBirth = normalizeInput(it.dateOfBirth)
                val dateOfExpiry = normalizeInput(it.dateOfExpiry)
                // `isTd3` is true only for the passport branch; the ID card branch sends
                // `cardAccessNumber` instead of `passportNumber` and passes false.
                viewModel.putMrzToPassport(
                    number = it.passportNumber,
                    birthday = dateOfBirth,
                    expiryDate = dateOfExpiry,
                    isTd3 = true
                )
            }

            is MrzResult.IdCard -> {
                val dateOfBirth = normalizeInput(it.dateOfBirth)
                val dateOfExpiry = normalizeInput(it.dateOfExpiry)
                viewModel.putMrzToPassport(
                    number = it.cardAccessNumber,
                    birthday = dateOfBirth,
                    expiryDate = dateOfExpiry,
                    isTd3 = false
                )
            }

            is MrzResult.OrderCard -> {
                binding.inputPassportSeries.setText(it.series)
                val normalizedPassportNumber = MrzUtils.normalizeInputWithNumbers(it.passportNumber)
                binding.inputPnfl.setText(normalizedPassportNumber)
                // The date of issue goes into the input as received, without `normalizeInput`, so
                // the masked watcher on `inputDate` validates it.
                binding.inputDate.setText(it.dateOfIssue)
            }

            else -> requireContext().handleMrzError(it)
        }
    }

    /**
     * Receives a scanned text line and cuts fields from it at fixed character positions; a blank
     * result changes nothing.
     */
    private val scannerLauncher =
        registerForActivityResult(ScannerResultContract()) {
            if (it.isNotBlank()) {
                when (fieldType) {
                    FieldType.PASSPORT -> {
                        // Characters at indices 3 to 9 (7 characters) become the series; this
                        // branch and the ID card branch both read up to index 35, so they assume
                        // the line is at least 36 characters long, since `substring` throws on
                        // shorter text.
                        val series = it.substring(3, 10)
                        binding.inputPassportSeries.setText(series)

                        val pnfl = it.substring(13, 26)
                        // A value containing the MRZ filler "<" leaves the input as it was.
                        if (!pnfl.contains("<")) binding.inputPnfl.setText(pnfl)

                        val dob = it.substring(30, 36)
                        val normalizedDateOfBirth = normalizeInput(dob)
                        viewModel.updateDateOfBirth(normalizedDateOfBirth)
                    }

                    FieldType.ID_CARD -> {
                        // The two-character prefix and indices 3 to 9 are joined with a space,
                        // e.g. "AB" and "1234567" give "AB 1234567", the layout of the series
                        // mask.
                        val series = "${it.substring(0, 2)} ${it.substring(3, 10)}"
                        binding.inputPassportSeries.setText(series)

                        val pnfl = it.substring(11, 24)
                        if (!pnfl.contains("<")) binding.inputPnfl.setText(pnfl)

                        val dob = it.substring(30, 36)
                        val normalizedDateOfBirth = normalizeInput(dob)
                        viewModel.updateDateOfBirth(normalizedDateOfBirth)
                    }

                    else -> requireContext().showToast("Noma'lum hujjat")
                }
            }
        }

    /**
     * Re-read from the arguments on every access; a missing argument falls back to PASSPORT.
     */
    private val fieldType: FieldType
        get() {
            val passportFieldType =
                arguments?.getString("fragment.passport.field.type") ?: FieldType.PASSPORT.name
            // `valueOf` throws `IllegalArgumentException` if the argument holds a name that is not
            // a `FieldType` constant.
            return FieldType.valueOf(passportFieldType)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            when (fieldType) {
                FieldType.PASSPORT -> {
                    imageView.setImageResource(R.drawable.passport_drawable)
                    buttonScanDoc.text = getString(R.string.label_scan_doc, getString(R.string.passport))
                    viewModel.updateDocumentIndicator(6)
                }

                FieldType.ID_CARD -> {
                    imageView.setImageResource(R.drawable.id_card)
                    buttonScanDoc.text = getString(R.string.label_scan_doc, getString(R.string.id_card))
                    viewModel.updateDocumentIndicator(0)
                }

                else -> Unit
            }

            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            buttonContinue.setOnClickListener { viewModel.continueScanFace(false) }

            // Only shows the sample dialog; the scanner itself starts in `onAlertDismissed` after
            // the dialog closes.
            buttonScanDoc.setOnClickListener {
                DialogAlertFragment().also {
                    it.title = getString(R.string.label_sample_passport)
                    it.show(childFragmentManager, DialogAlertFragment.TAG)
                }
            }

            buttonHint.setOnClickListener { viewModel.showOrderCard() }

            inputDate.let {
                it.addTextChangedListener(
                    MaskedTextWatcher("[00]{.}[00]{.}[9900]", it) { text ->
                        val day = text.substringBefore(".")
                        val month = text.substringAfter(".").substringBefore(".")

                        // An empty or non-numeric day or month counts as incorrect.
                        val dayNumber = day.toIntOrNull()
                        val monthNumber = month.toIntOrNull()
                        val isDayOrMonthIncorrect = dayNumber == null || monthNumber == null ||
                            dayNumber > 31 || monthNumber > 12
                        // Fewer than two dots means the mask has not reached the year part yet.
                        val isInputIncorrect = text.count { c -> c.toString() == "." } < 2

                        // E.g. "31.12.2020" passes every check and reaches `putDate`, while
                        // "32.01.2020" fails on day > 31 and only sets the error flags.
                        if (isDayOrMonthIncorrect || isInputIncorrect) {
                            viewModel.isDateCorrect = false
                            viewModel.dateOfIssueError = true
                        } else {
                            viewModel.isDateCorrect = true
                            viewModel.putDate(text)
                        }
                    }
                )
                // `launchWhenStarted` delays the block until the view lifecycle is at least
                // STARTED, so the view model calls and text edits never run on a stopped view.
                it.setOnFocusChangeListener { view, hasFocus ->
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        val input = view as EditText
                        if (hasFocus) {
                            viewModel.showOrderCard()
                            // On focus gain every " / " sequence is removed, which undoes the
                            // wrapping applied on focus loss; the `setText` calls also re-trigger
                            // the masked watcher.
                            input.setText(input.text.toString().replace("( / )".toRegex(), ""))
                        } else {
                            viewModel.showOrderCard(isInputFocused = false)
                            if (input.text.isNullOrEmpty()) return@launchWhenStarted
                            // On focus loss a non-empty value is wrapped in the
                            // `label_order_card_date_mask` format; an empty one is left as is.
                            input.setText(getString(R.string.label_order_card_date_mask, input.text.toString()))
                        }
                    }
                }
                it.setOnEditorActionListener(DoneActionListener(it))
            }

            inputPassportSeries.let {
                it.addTextChangedListener(
                    MaskedTextWatcher("[AA] [0000000]", it) { text ->
                        viewModel.putSeries(text)
                        // The series is stored on every change, and the error flag is set whenever
                        // the text without "_" placeholders is not exactly 9 characters long.
                        viewModel.passportSeriesError = text?.replace("_", "")?.length != 9
                    }
                )
                it.setOnFocusChangeListener { _, hasFocus ->
                    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        if (hasFocus) {
                            viewModel.showOrderCard()
                        } else {
                            // Losing focus reports `isInputFocused = false` only for ORDER_CARD;
                            // the other kinds leave the order card state alone.
                            if (fieldType == FieldType.ORDER_CARD) {
                                viewModel.showOrderCard(isInputFocused = false)
                            }
                        }
                    }
                }
            }

            inputPnfl.addTextChangedListener(
                MaskedTextWatcher("[--------------]", inputPnfl) {
                    // The error flag is set whenever the value without "_" placeholders is not
                    // exactly 14 characters long.
                    viewModel.pnflError = it?.replace("_", "")?.length != 14
                }
            )
            labelDate.text = getString(R.string.select_date_of_birth)
            errorMessagePassportGiveData.text = getString(R.string.document_given_data_incorrect)

            // These views are hidden on every view creation, whatever the field type, after their
            // listeners have already been attached.
            inputPnfl.visibility = View.GONE
            labelPinfl.visibility = View.GONE
            buttonHint.visibility = View.GONE
            subtextOr.visibility = View.GONE
            buttonScanDoc.visibility = View.GONE

            // Enables the continue button from the state while the view is at least started
            val state = viewModel.state
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                state.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .onEach { binding.buttonContinue.isEnabled = it.isContinueToFaceScanEnabled }
                    .collect()
            }
        }
    }

    /**
     * Called when the sample dialog opens by the scan button is dismissed; each document kind
     * starts its own scanner, and ID cards and order cards share `cardScanLauncher` with different
     * MRZ types.
     */
    override fun onAlertDismissed() {
        when (fieldType) {
            FieldType.PASSPORT -> scannerLauncher.launch(ScannerResultContract.ScanType.PASSPORT)
            FieldType.ID_CARD -> cardScanLauncher.launch(CardScanContract.MrzType.IdCard)
            FieldType.ORDER_CARD -> cardScanLauncher.launch(CardScanContract.MrzType.Card(null, null))
        }
    }

    enum class FieldType {
        PASSPORT, ID_CARD, ORDER_CARD
    }

    companion object {
        // Replaces letters that are often misread in scanned dates with the digits they resemble
        @SuppressLint("SimpleDateFormat")
        fun normalizeInput(input: String): String? {
            var pairs = ""
            // The comparison is case-insensitive, so "O" and "o" both become "0"; every character
            // outside the seven listed letters is copied unchanged.
            for (element in input) {
                when {
                    element.toString().lowercase() == "o" -> pairs += "0"
                    element.toString().lowercase() == "d" -> pairs += "0"
                    element.toString().lowercase() == "l" -> pairs += "1"
                    element.toString().lowercase() == "s" -> pairs += "5"
                    element.toString().lowercase() == "b" -> pairs += "8"
                    element.toString().lowercase() == "g" -> pairs += "6"
                    element.toString().lowercase() == "i" -> pairs += "1"
                    else -> pairs += "$element"
                }
            }

            // Only the letter-to-digit substitution applies when the raw input already contains
            // "-"; otherwise the result must parse as "yyyy.MM.dd", or as the six-character MRZ
            // "yyMMdd", and is reformatted as "yyyy-MM-dd", e.g. "2001.O5.l2" becomes "2001-05-12".
            return if (input.contains("-")) {
                pairs
            } else {
                // A six-character result uses "yyMMdd", and its two-digit year is resolved
                // relative to the current date by `SimpleDateFormat`; any other length must match
                // "yyyy.MM.dd". The parser is lenient by default, so an out-of-range day or month
                // rolls over into a later date instead of failing.
                val inputF = SimpleDateFormat(if (pairs.length == 6) "yyMMdd" else "yyyy.MM.dd")
                val output = SimpleDateFormat("yyyy-MM-dd")
                // SimpleDateFormat.parse throws ParseException when the start of the text does not
                // match the pattern, rather than returning null.
                inputF.parse(pairs)?.let { output.format(it) }
            }
        }
    }
}

/**
 * Shows a short toast; only the scanner callback uses it, for a field type that has no scan
 * branch.
 */
private fun android.content.Context.showToast(message: String) {
    android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()
}

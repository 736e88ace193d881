package uz.gallenex.retail.ui.cards.master.p2p

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import uz.myid.android.sdk.AvailableCountriesFragment
import uz.myid.android.sdk.replaceFragment
import uz.gallenex.component.view.CardWalletEditText

/** Pushes the form's receiver name, card number and amount to the view model. */
internal class MoneySendInputUpdate(private val fragment: MoneySendFragment) : () -> Unit {
    override fun invoke() {
        val form = fragment.binding.layoutForm
        fragment.viewModel.onInputChanged(
            form.e.text?.toString(),
            form.f.text?.toString(),
            form.d.text?.toString()
        )
    }
}

/** Any edit of a form field updates the form state. */
internal class MoneySendFieldWatcher(private val onInputChanged: () -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = onInputChanged()
}

/** The amount also recomputes the commission and totals. */
internal class MoneySendAmountWatcher(
    private val onInputChanged: () -> Unit,
    private val fragment: MoneySendFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        onInputChanged()
        fragment.viewModel.onAmountChanged(s?.toString().orEmpty())
    }
}

/** Leaving the name (case 0) or the amount (case 3) field stores the form's values. */
internal class MoneySendFocusListener(
    private val fragment: MoneySendFragment,
    @Suppress("unused") private val case: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) MoneySendInputUpdate(fragment).invoke()
    }
}

/** A complete recipient card or wallet number loads its commission. */
internal class MoneySendPanListener(
    private val fragment: MoneySendFragment
) : CardWalletEditText.CardWalletEditTextListener {
    override fun onSixteenDigits(number: String) = onNumber(number)
    override fun onTwentyDigits(number: String) = onNumber(number)

    private fun onNumber(number: String) {
        fragment.recipientCardPan = number
        fragment.viewModel.loadTransferCommission(number)
        MoneySendInputUpdate(fragment).invoke()
    }
}

internal class MoneySendBackClick(private val fragment: MoneySendFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}

/** The information button: the countries that money can be sent to. */
internal class MoneySendInfoClick(
    private val fragment: MoneySendFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().supportFragmentManager.replaceFragment(AvailableCountriesFragment(), true, true)
    }
}


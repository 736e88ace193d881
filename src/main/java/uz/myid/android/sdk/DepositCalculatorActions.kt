package uz.myid.android.sdk

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import uz.gallenex.retail.ui.deposit.model.CalcData
import uz.gallenex.retail.ui.main.model.BankProductsModel

/** The calculator's back button. */
class DepositMenuClickAction(private val fragment: DepositCalculatorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.parentFragmentManager.popBackStack()
    }
}

/** A tap on the title closes the keyboard. */
class DepositTitleClickAction(private val fragment: DepositCalculatorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        KeyboardUtils.hide(fragment.binding.editTextAmount)
    }
}

/**
 * The typed amount (digits only) allows continuing once it reaches the product minimum; the rows
 * are shown while an amount is typed.
 */
class DepositAmountChangedAction(private val fragment: DepositCalculatorFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val amount = s?.filter { it.isDigit() }?.toString()?.toLongOrNull() ?: 0L
        fragment.isEnabled.set(amount > 0)
        fragment.isSubmitEnabled.set(amount >= fragment.minAmount)
    }
}

/** Continue (one tap a second) goes on to choosing the deposit's source, as the info screen does. */
class DepositContinueClickAction(private val fragment: DepositCalculatorFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - fragment.lastClickTime < 1000) return
        fragment.lastClickTime = now
        AmountFormatter.openFragment(
            fragment.requireActivity().supportFragmentManager, DepositSelectSourceFragment(), true, true
        )
    }
}

/** The chosen product gives the minimum amount and the name the analytics use. */
class DepositBankProductObserver(private val fragment: DepositCalculatorFragment) : (BankProductsModel?) -> Unit {
    override fun invoke(product: BankProductsModel?) {
        product ?: return
        product.minAmount?.let { fragment.minAmount = it.toLong() }
        fragment.productName = product.nameEn
        fragment.binding.textViewTitle.text = product.nameEn.ifEmpty { fragment.binding.textViewTitle.text }
    }
}

/** Calculated rows are listed in the deposit's currency; loading ends with them. */
class DepositCalculationsObserver(private val fragment: DepositCalculatorFragment) : (ArrayList<CalcData>?) -> Unit {
    override fun invoke(rows: ArrayList<CalcData>?) {
        fragment.isLoading.set(false)
        fragment.binding.recyclerView.adapter =
            DepositCalcAdapter(rows ?: arrayListOf(), fragment.depositsViewModel.currency)
    }
}

/** An amount text set by the view model is shown in the field, unless it is already there. */
class DepositAmountTextObserver(private val fragment: DepositCalculatorFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        val field = fragment.binding.editTextAmount
        if (text != null && field.text.toString() != text) {
            field.setText(text)
            field.setSelection(text.length)
        }
    }
}

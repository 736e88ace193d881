package uz.myid.android.sdk

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.myid.android.sdk.AmountFormatter.localize

// The deposit product page's (DepositInfoFragment) dialog, clicks and observers.

/** A dialog with [title] and [text]; its button tells [listener] and closes it. */
class CreateWalletInfoDialog(
    private val title: String,
    private val text: String,
    val listener: DismissListener,
) : DialogFragment() {

    fun interface DismissListener {
        fun onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(R.string.acts_continue) { _, _ -> listener.onDismiss() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}

/** The NFC dialog's button opens the phone's NFC settings. */
class NfcDialogCallback(private val fragment: DepositInfoFragment) : CreateWalletInfoDialog.DismissListener {
    override fun onDismiss() {
        fragment.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}

/** A click that waits out a quick second tap. */
fun View.onSingleClick(action: (View) -> Unit) = setOnSafeClickListener(action)

/** The menu (back) arrow leaves the product page. */
class DepositMenuClick(private val fragment: DepositInfoFragment) : (View) -> Unit {
    override fun invoke(v: View) = fragment.navigateBack()
}

/** The title leaves the product page, as the arrow beside it does. */
class DepositTitleClick(private val fragment: DepositInfoFragment) : (View) -> Unit {
    override fun invoke(v: View) = fragment.navigateBack()
}

/**
 * Continue: with the client's wallet known the deposit's source is chosen next; without one the
 * dialog asks for it first.
 */
class DepositContinueClick(private val fragment: DepositInfoFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.dispatchAction("home_deposit_click")
        if (fragment.depositsViewModel.selectedWallet.value?.account.isNullOrEmpty()) {
            fragment.nfcDialog.show(fragment.childFragmentManager, "InfoDialogCreateWallet")
        } else {
            AmountFormatter.openFragment(
                fragment.requireActivity().supportFragmentManager, DepositSelectSourceFragment(), true, true
            )
        }
    }
}

/** The deposit's calculator. */
class DepositCalculatorClick(private val fragment: DepositInfoFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        AmountFormatter.openFragment(
            fragment.requireActivity().supportFragmentManager, DepositCalculatorFragment(), true, true
        )
    }
}

/** The deposits' analytics event as the dispatcher names it. */
fun uz.gallenex.retail.ui.deposit.DepositsViewModel.logAction(eventID: String) = logEvent(eventID)

/** The info button: the first commit's [ViewClickDispatcher] (its case 17 opens the universal agreement). */
fun ViewClickHandler(fragment: DepositInfoFragment, kind: Int): View.OnClickListener = ViewClickDispatcher(fragment, kind)

/**
 * The product shown: its name and description in the app's language, its currency's code kept
 * for the deposit's requests, and the calculator where the product has one.
 */
class BankProductObserver(private val fragment: DepositInfoFragment) : (BankProductsModel?) -> Unit {
    override fun invoke(product: BankProductsModel?) {
        product ?: return
        fragment.depositsViewModel.currencyCode = when (product.currency) {
            "UZS" -> "000"
            "USD" -> "840"
            "EUR" -> "978"
            "RUB" -> "643"
            "GBP" -> "826"
            else -> ""
        }
        fragment.binding.textViewTitle.text = localize(product.nameUz, product.nameRu, product.nameEn)
        fragment.binding.textTitle.text = localize(product.nameUz, product.nameRu, product.nameEn)
        fragment.binding.textDescription.text =
            localize(product.descriptionUz ?: "", product.descriptionRu ?: "", product.descriptionEn ?: "")
        product.showCalculator?.let { fragment.binding.layoutCalculator.visibility = if (it) View.VISIBLE else View.GONE }
    }
}

/** A known wallet lets the deposit be opened. */
class SelectedWalletObserver(private val fragment: DepositInfoFragment) : (Wallet?) -> Unit {
    override fun invoke(wallet: Wallet?) {
        fragment.showLoading.set(false)
        fragment.isEnabled.set(wallet != null)
    }
}

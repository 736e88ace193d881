package uz.myid.android.sdk

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.cards.sub.add.AddWalletFragment

/*
 * What the open-a-wallet screen (AddWalletFragment) and its listeners call under the names they use.
 */

/** A LiveData observer, as the wallet screens name it. */
typealias Observer<T> = androidx.lifecycle.Observer<T>

/** An observer that wraps a function; observers are matched by that function. */
interface FunctionHolder {
    fun getFunction(): Function<*>
}

/** The app's event tracker. */
fun AppContainer.getEventTracker(): AnalyticsManager = eventTracker

fun Logger2.Log2.logInfo(message: String?) = Logger.composite.logInfo(message)

/** The activity's main view model. */
val AddWalletFragment.sharedViewModel: MainViewModel
    get() = sharedViewModel()

/** The user's role (client or not), which decides whether the screen shows the not-client notes. */
val MainViewModel.stateLiveData: LiveData<AppConstants.ClientRole>
    get() = userRoleLiveData

/** The main view model's error messages, such as a failed reload of the wallets. */
val MainViewModel.walletLiveData: LiveData<String>
    get() = errorLiveData

/** The chosen currency, under the names the radio listener and continue use. */
var AddWalletFragment.selectedWalletCurrency: String
    get() = selectedCurrency
    set(value) {
        selectedCurrency = value
    }

val AddWalletFragment.currency: String
    get() = selectedCurrency

/** Shows the main view model's error message, if any, while the wallet screen is open. */
class WalletErrorHandler(private val fragment: AddWalletFragment) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        val text = message as? String
        if (!text.isNullOrEmpty() && fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Tells that the wallet was asked for: the wallet's currency ("currency" argument) and the message
 * ("message" argument).
 */
class WalletCreatedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.create_wallet_request, args.getString("currency").orEmpty()))
            .setMessage(args.getString("message"))
            .setPositiveButton(R.string.common_continue, null)
            .create()
    }
}

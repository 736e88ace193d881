/*
 * Implements ChildNavigator for one FragmentActivity. Screens are pushed on its support fragment
 * manager with back stack entries, dialogs are shown on the manager the caller passes, and going
 * back goes through the activity's back-pressed dispatcher.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import gallenex.legacy.feature.tinkoff.api.models.Arguments.Receiver
import uz.gallenex.legacy.tinkoff.presenter.screens.receivers.ReceiversFragment

class NavigatorImpl(
    private val activity: FragmentActivity
) : ChildNavigator {

    override fun goBack() {
        activity.onBackPressedDispatcher.d()
    }

    override fun createCurrencyPicker(
        context: Context,
        currencies: MutableList<Currency>
    ): CurrencyAutocompleteAdapter2 = CurrencyAutocompleteAdapter2(context, currencies)

    override fun openReceivers() {
        activity.supportFragmentManager.openFragment(
            ReceiversFragment(),
            isAddToBackStack = true,
            isRootVisible = true
        )
    }

    /**
     * The data string is stored as a serializable under "data", and the dialog is tagged with its
     * class name.
     */
    override fun showDataDialog(fragmentManager: FragmentManager, data: String) {
        QrCodeDialogFragment()
            .apply {
                arguments = Bundle().apply { putSerializable("data", data) }
            }
            .show(fragmentManager, QrCodeDialogFragment::class.java.name)
    }

    /**
     * The receiver is passed under the "argument" key, so Receiver must be a type that bundleOf
     * can store.
     */
    override fun openReceiver(arg: Receiver) {
        val fragment = InternationalTransferFragment().apply {
            arguments = bundleOf("argument" to arg)
        }

        activity.supportFragmentManager.openFragment(
            fragment,
            isAddToBackStack = true,
            isRootVisible = true
        )
    }
}

/*
 * Callback that, given a saved payment id, observes the recipient LiveData for the fragment's view
 * lifecycle. It hands each emission, together with the saved payment data, check request and
 * checked flag, to a recipient action.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.MainViewModel
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentBody
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData

class SavedPaymentRecipientObserver(
    val recipients: LiveData<EntityRecipient>,
    val fragment: Fragment,
    val viewModel: MainViewModel,
    val savedPaymentBody: SavedPaymentBody,
    val paymentsData: SavedPaymentsData,
    val checkRequest: CheckRequest,
    val isChecked: Boolean,
) : Lambda(1), (Long?) -> Unit {

    override fun invoke(id: Long?) {
        // Must run while the fragment has a view, since getViewLifecycleOwner throws otherwise.
        recipients.observe(
            fragment.getViewLifecycleOwner(),
            FunctionObserverWrapper2(
                SavedPaymentRecipientAction(savedPaymentBody, recipients, fragment, id, paymentsData, checkRequest, isChecked)
            )
        )
        // After the id arrives, checkResult no longer reports to observers of this fragment's
        // view.
        viewModel.checkResult.removeObservers(fragment.getViewLifecycleOwner())
    }
}

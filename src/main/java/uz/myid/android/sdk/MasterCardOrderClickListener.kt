/*
 * Click handler that orders a virtual MasterCard. It builds an order request from the owning
 * dialog's session data plus the passport series, passport number, phone and birthday it was
 * given, then launches the order in the view model's scope. The passport series and number are
 * read from their refs at click time, so later edits are picked up. The owner's loading flag
 * guards against repeat taps; this handler sets the flag and never clears it.
 */
package uz.myid.android.sdk

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import uz.gallenex.retail.ui.main.model.ClientInfo
import uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest
import uz.gallenex.retail.ui.main.model.SystemInfo
import uz.gallenex.retail.ui.main.model.VirtualMessageContent
import uz.gallenex.retail.ui.main.model.VirtualProduct

class MasterCardOrderClickListener(
    private val owner: VirtualMasterDialogFragment,
    private val passSeries: MutableRef<String>,
    private val passNum: MutableRef<String>,
    private val phoneNumber: String,
    private val birthDay: String
): View.OnClickListener {

    override fun onClick(v: View?) {
        // Taps are dropped while loading is set, and setting it here, before the launch, also
        // drops a second tap that arrives before the coroutine runs.
        if (owner.loading.get()) {
            return
        }
        owner.loading.set(true)

        val request = OrderVirtualCardRequest(
            "dbo",
            "MasterCard",
            VirtualMessageContent(
                SystemInfo(
                    "RU",
                    owner.viewModel.sessionData.deviceId
                ),
                VirtualProduct(true),
                ClientInfo(
                    owner.viewModel.sessionData.firstName,
                    owner.viewModel.sessionData.lastName,
                    owner.viewModel.sessionData.middleName,
                    passSeries.value,
                    passNum.value,
                    phoneNumber,
                    birthDay,
                    null,
                    null,
                    owner.viewModel.sessionData.passport,
                    null,
                    null
                )
            )
        )
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared, not when the dialog closes.
        owner.viewModel.run { viewModelScope.launch { orderVirtualCard(request) } }
    }
}

/*
 * Defines what a cheque payment dialog's view model must offer: a state stream, an effect stream,
 * key input, and calls to create and pay cheques, with outcomes sent back as side effects.
 */
package uz.gallenex.retail.ui.main.dialog.otp

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uz.gallenex.retail.ui.main.fragments.payapplication.model.PayCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque
import uz.myid.android.sdk.ip3

interface OrderVirtualMasterCardVerificationContract {

    /**
     * Extending ViewModel lets an implementation keep its state across configuration changes.
     */
    abstract class Controller : ViewModel() {

        abstract val state: StateFlow<ip3>
        abstract val effects: Flow<SideEffect>

        abstract fun handleKey(key: Key)
        abstract fun createCheque(requestCreateCheque: RequestCreateCheque)
        abstract fun payCheque(requestPayCheque: RequestPayCheque, token: String?)

        /**
         * Being Parcelable, a key can be stored in a Bundle.
         */
        interface Key : Parcelable
    }

    /** What the dialog shows once: the paid cheque, or an error under the code field. */
    sealed interface SideEffect {
        data class ShowChequeEffect(val cheque: PayCheque) : SideEffect
        data class ShowErrorEffect(val message: String) : SideEffect
    }
}

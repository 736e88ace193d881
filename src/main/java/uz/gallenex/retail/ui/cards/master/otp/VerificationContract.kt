/*
 * Sets out what a verification controller provides: W45 state, a stream of side effects, and start
 * and code submission, both driven by a key.
 */
package uz.gallenex.retail.ui.cards.master.otp

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import uz.myid.android.sdk.W45

interface VerificationContract {

    abstract class Controller : ViewModel() {

        /**
         * The key's concrete class selects the controller in ControllerFactory, and Parcelable
         * lets the key be stored in fragment arguments.
         */
        interface Key : Parcelable

        abstract val state: StateFlow<W45>
        abstract fun sideEffects(): Flow<SideEffect>
        abstract fun start(key: Key)
        abstract fun sendCode(code: String, key: Key)
    }
}

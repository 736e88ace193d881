package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsEffect

/**
 * Exposes the screen's state and one-off effects as separate flows.
 */
interface ContactStateHolder {
    val state: Flow<ContactGetFundsState>
    val events: Flow<ContactGetFundsEffect>
    /**
     * Confirms the transfer; the outcome comes as an effect.
     */
    fun submit()

    fun performTransfer() = submit()
}

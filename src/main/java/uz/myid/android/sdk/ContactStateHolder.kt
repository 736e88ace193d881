package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen3.ContactGetFundsEffect

/**
 * Exposes the screen's state and one-off effects as separate flows.
 */
interface ContactStateHolder {
    fun getState(): Flow<ContactGetFundsState>
    fun getEvents(): Flow<ContactGetFundsEffect>
    /**
     * Returns the holder to its initial state.
     */
    fun reset()
}

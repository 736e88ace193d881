/*
 * Passes the HCE library's card events on to a HumoPayCallbacks object that is assigned after
 * construction. Each event calls its matching callback with no arguments, so neither the card nor
 * the secure-transaction flag is passed on.
 */
package uz.gallenex.retail.ui.main.fragments.humoPay.model

import com.quatalin.hce.dao.HCECard
import com.quatalin.hce.listeners.CardListener
import uz.myid.android.sdk.HumoPayCallbacks

class HumoCardListener : CardListener {

    /**
     * Until this is set, the isInitialized checks drop every event instead of throwing.
     */
    lateinit var listener: HumoPayCallbacks

    override fun cardStatusChangeFailed(card: HCECard, e: Exception?) {
        try {
            // Exceptions thrown by the callback are caught and discarded here.
            if (::listener.isInitialized) listener.onCardStatusChangeFailed()
        } catch (e1: Exception) { }
    }

    override fun cardSuspended(card: HCECard) {
        try {
            if (::listener.isInitialized) listener.onCardSuspended()
        } catch (e: Exception) { }
    }

    override fun cardActivated(card: HCECard) {
        try {
            if (::listener.isInitialized) listener.onCardActivated()
        } catch (e: Exception) { }
    }

    override fun cardDeleted(card: HCECard) {
        try {
            if (::listener.isInitialized) listener.onCardDeleted()
        } catch (e: Exception) { }
    }

    override fun cardProvisionCompleted(card: HCECard) {
        try {
            if (::listener.isInitialized) listener.onCardProvisionCompleted()
        } catch (e: Exception) { }
    }

    override fun replenishmentRequired(card: HCECard, secureTransact: Boolean) {
        try {
            if (::listener.isInitialized) listener.onReplenishmentRequired()
        } catch (e: Exception) { }
    }

    override fun cardProvisionFailed(e: Exception?) {
    }
}

package uz.myid.android.sdk;

import com.valbelix.cbp.dao.card.DigitizedCardProfileWrapperExt;
import com.valbelix.cbp.remotemanagement.RemoteManager;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.BinaryValue;
import app.cardpayment.Logger2;

/**
 * The task of a card profile that the server provisioned: the card is added, then reported.
 */
public final class ProvisionedCardTask extends RemoteManagementTask {
    public final RemoteManager manager;
    public final String cardId;
    public final DigitizedCardProfileWrapperExt profile;

    public ProvisionedCardTask(RemoteManager manager, Logger2 logger, String cardId, DigitizedCardProfileWrapperExt profile) {
        super(logger);
        this.manager = manager;
        this.cardId = cardId;
        this.profile = profile;
    }

    @Override
    public void execute() {
    }

    /** Reports the new card, once the host app's store knows it. */
    @Override
    public void notifyListener(CardListener listener) {
        CardDetails card = manager.findCardDetails(BinaryValue.fromHex(cardId));
        logger.log("CARD PROVISIONED " + cardId);
        if (card != null) {
            listener.cardProvisionCompleted(card.getHCECard());
        }
    }
}

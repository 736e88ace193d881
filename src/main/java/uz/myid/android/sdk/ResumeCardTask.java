/*
 * Carries out a server-ordered resume of one card. execute logs a banner and asks the manager's
 * card service to resume the card, identified by its id as a hex string. notifyListener then
 * reports the card to a listener as activated. The constructor stores the manager, id and card for
 * these two calls.
 */
package uz.myid.android.sdk;

import com.valbelix.cbp.DigitalCardManager;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.BinaryValue;
import app.cardpayment.Logger2;

/**
 * The server tells the device to resume a card.
 */
public final class ResumeCardTask extends RemoteManagementTask {
    public final DigitalCardManager manager;
    public final BinaryValue cardId;
    public final HCECard card;

    public ResumeCardTask(DigitalCardManager manager, Logger2 logger, BinaryValue cardId, HCECard card) {
        super(logger);
        this.manager = manager;
        this.cardId = cardId;
        this.card = card;
    }

    @Override
    public void execute() {
        logger.log("------ RESUME CARD -------");
        manager.cardService.resumeCard(cardId.toHexString());
    }

    @Override
    public void notifyListener(CardListener listener) {
        // Reports the card object given at construction; cardId is used only by execute.
        listener.cardActivated(card);
    }
}

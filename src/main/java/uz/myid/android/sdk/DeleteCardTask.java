/*
 * A remote-management task for a card deletion ordered by the server. execute logs a marker,
 * deregisters the card with the manager, calls tryRemoveCardKeys on it, and then deletes the
 * stored card by cardId through cardService. notifyListener reports the HCECard to a CardListener
 * as deleted.
 */
package uz.myid.android.sdk;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.DigitalCardManager;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;
import com.quatalin.hce.listeners.CardListener;

import app.cardpayment.BinaryValue;
import app.cardpayment.Logger2;

/**
 * The server deletes a card: its keys and profile leave the card store.
 */
public final class DeleteCardTask extends RemoteManagementTask {
    public final DigitalCardManager manager;
    public final Card2 internal;
    public final HCECard card;
    public final BinaryValue cardId;

    public DeleteCardTask(DigitalCardManager manager, Logger2 logger, Card2 internal, HCECard card, BinaryValue cardId) {
        super(logger);
        this.manager = manager;
        this.internal = internal;
        this.card = card;
        this.cardId = cardId;
    }

    @Override
    public void execute() {
        logger.log("------ DELETE CARD -------");
        // The manager's steps take the Card2 object, while the store deletion takes the separate
        // cardId, so the two fields have to name the same card.
        manager.deregisterCard(internal);
        manager.tryRemoveCardKeys(internal);
        manager.cardService.deleteCard(cardId);
    }

    @Override
    public void notifyListener(CardListener listener) {
        listener.cardDeleted(card);
    }
}

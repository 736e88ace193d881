/*
 * Task returned after a single-use key is stored: execute does nothing, and notifyListener may
 * report the card as activated, judged from both the card's status now and the status captured
 * when the task was built.
 */
package com.valbelix.cbp.remotemanagement;

import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;

import com.quatalin.hce.listeners.CardListener;
import app.cardpayment.Logger2;

public final class ActivateSingleUseKeyTask extends RemoteManagementTask {

    public final CardDetails card;
    public final CardStatus status;

    public ActivateSingleUseKeyTask(Logger2 logger2, CardDetails card, CardStatus status) {
        super(logger2);
        this.card = card;
        this.status = status;
    }

    @Override
    public final void execute() {
    }

    @Override
    public final void notifyListener(CardListener hceCardListener) {
        CardDetails card = this.card;
        CardStatus cardStatus = card == null ? null : card.getStatus();
        // Reports only for a known card that is either NOT_ACTIVATED now, or was captured as
        // SUSPENDED and now reads ACTIVATED; captured ACTIVATED with current ACTIVATED reports
        // nothing.
        if (card == null ||
                !(cardStatus == CardStatus.NOT_ACTIVATED ||
                        (status == CardStatus.SUSPENDED &&
                                cardStatus == CardStatus.ACTIVATED))) {
            return;
        }
        logger.log("CARD ACTIVATED PROVISION SUK");
        hceCardListener.cardActivated(card.getHCECard());
    }
}

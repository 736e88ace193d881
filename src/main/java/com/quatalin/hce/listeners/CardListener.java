/*
 * Callbacks about card provisioning, status changes and key replenishment. TransactionHandler
 * hands this listener to each task's notifyListener on the main thread.
 */
package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.HCECard;

public interface CardListener {
    void cardStatusChangeFailed(HCECard card, Exception e);

    void cardSuspended(HCECard card);

    void cardActivated(HCECard card);

    void cardDeleted(HCECard card);

    void cardProvisionCompleted(HCECard card);

    void replenishmentRequired(HCECard card, boolean secureTransact);

    void cardProvisionFailed(Exception e);
}

/*
 * Operations a network implementation supplies for its card type TCard: provisioning, suspending,
 * resuming, replenishing and removing cards, reporting details, transaction handling and push
 * processing. Only removeCard declares a checked Exception. mayRemoveCard reports through an
 * EmptyCallback rather than a return value. provisionCard and stopContactlessPayment take a raw
 * CardDetails that is not bound to TCard.
 */
package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.internal.callback.EmptyCallback;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.card.TransactionHandler;

/** this is the API exposed by a card network */
public interface CardsNetworkAPIIF<TCard> {
  public void provisionCard(CardDetails card);

  public void suspendCard(CardDetails<TCard> card);

  public void removeCard(CardDetails<TCard> card) throws Exception;

  public void resumeCard(CardDetails<TCard> card);

  public CardNetwork network();

  public TransactionHandler transaction();

  public void replenishCard(CardDetails<TCard> card);

  public HCECardDetails getCardDetails(CardDetails<TCard> card);

  public void stopContactlessPayment(CardDetails card);

  public boolean isNotInitialized();

  public void processPushNotification(String token) throws RuntimeException;

  public void mayRemoveCard(CardDetails<TCard> card, EmptyCallback callback);
}

/*
 * Card store contract: look up one CardDetails by external id, or forget the stored cards.
 */
package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.internal.card.CardDetails;

public interface CardsStoreIF {
  public CardDetails getCardByExternalId(String externalId);

  public void forgetCards();
}

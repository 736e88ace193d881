/*
 * Contract for creating a card from raw card fields, or updating an existing CardDetails. Both
 * methods list HTTPException in their throws clause.
 */
package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.internal.card.CardDetails;

public interface CardCreatorIF {
  public void createNewCard(String pan, CardNetwork forNetwork, String cvv,
      String expiryDate, String nameOnCard, String externalId, String intention, String terminalId) throws HTTPException;

  public void updateExistingCard(CardDetails card) throws HTTPException;
}

/*
 * Finds a card id by matching card details against stored cards, and attaches an r30 built from
 * this handler to card details; reset does nothing.
 */
package app.cardpayment;

import com.valbelix.cbp.card.Card2;
import com.quatalin.hce.internal.card.CardDetails;

import uz.myid.android.sdk.r30;

/**
 * ## Handler looking up card names and wiring a status callback into card details.
 */
public class CardDetailsHandler implements NetworkManager
{
    public CardService lde;
    public ActivationService business;

    public String findCardName(CardDetails details)
    {
        // Returns the id of the first card from business.getCards(true) whose PAN contains the
        // details' external id, or null when no card matches.
        for (Card2 card : business.getCards(true))
            if (card.getPan().contains(details.getExternalId()))
                return card.getCardId();

        return null;
    }

    @Override
    public boolean attachStatusHandler(CardDetails details)
    {
        details.setStatuser(new r30(this, 11));
        return true;
    }


    @Override
    public void reset() 
    {
    }
    
}

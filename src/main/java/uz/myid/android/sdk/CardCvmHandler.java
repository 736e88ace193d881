/*
 * Answers a payment card's verification queries from a single Card object. Readiness is checked by
 * looking up the card's id in the card's database, and the last and current verification results
 * both come straight from the card's cached data. Every transaction is accepted. The transaction
 * counter bytes are read from the cached result, or from a newly created result when nothing is
 * cached.
 */
package uz.myid.android.sdk;

import com.valbelix.cbp.card.Card;
import com.valbelix.cbp.cdcvm.transaction.CardTransaction;

import app.cardpayment.CardException;
import app.cardpayment.CvmHandler;
import app.cardpayment.CvmResult;

public final class CardCvmHandler implements CvmHandler {
    public final Card card;

    @Override
    public final boolean isCardReady(CvmHandler.CvmRequest cvmRequest) {
        // Stays false so that the catch path reports the card as not ready.
        boolean z = false;
        try {
            Card current = this.card;
            // A negative index means the card id was not found; any index of zero or above counts
            // as ready.
            return current.database.getCardIndex(current.cardId) >= 0;
        } catch (CardException e) {
            // A CardException does not propagate: its message is logged at debug level and the
            // method returns false.
            this.card.logger.d(e.getMessage());
            return z;
        }
    }

    @Override
    public final CvmResult getLastCvmResult(CvmHandler.CvmRequest cvmRequest) {
        // Returns the same cached object as getCvmResult, and it can be null, as the null check in
        // getAtc allows.
        return this.card.cachedData;
    }

    @Override
    public final CvmResult getCvmResult(CvmHandler.CvmRequest cvmRequest) {
        return this.card.cachedData;
    }

    @Override
    public final boolean acceptsTransaction(CardTransaction cardTransaction, CvmHandler.CvmRequest cvmRequest) {
        return true;
    }

    @Override
    public final CvmResult newCvmResult() {
        return new CvmResult();
    }

    @Override
    public final byte[] getAtc(CvmHandler.CvmRequest cvmRequest) {
        CvmResult cvmResult = this.card.cachedData;
        // Falling back to a fresh result avoids dereferencing a null cache, so the counter then
        // comes from a newly built result.
        return (cvmResult == null ? new CvmResult() : cvmResult).atc.toByteArray();
    }

    public CardCvmHandler(Card card) {
        this.card = card;
    }
}

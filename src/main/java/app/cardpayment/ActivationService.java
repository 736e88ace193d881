package app.cardpayment;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.db.CardRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet's cards as the business side sees them.
 */
public interface ActivationService {
    ArrayList<Card2> getCards(boolean refresh);

    List<Card2> listCards(boolean refresh);

    List<CardRecord> getCardRecords(String cardId);

    void saveCredentials(MpaCredentials credentials);

    /** How many payments the card can still make: its single-use keys. */
    int readBalance(String cardId);

    SessionData readSessionData(String cardId);
}

/*
 * Contract over the stored cards and their single-use keys. Some methods take a card id as a
 * BinaryValue and others as a String, so suspendCard has both forms while resumeCard takes only a
 * String.
 */
package app.cardpayment;

import com.valbelix.cbp.dao.card.DigitizedCardProfileWrapperExt;
import com.valbelix.cbp.dao.credentials.SingleUseKey;

import java.util.List;

/**
 * Changes to the stored cards and their single-use keys.
 */
public interface CardService {
    void initialize();

    void checkDatabase();

    void addCard(DigitizedCardProfileWrapperExt profile);

    void addCard(BinaryValue cardId);

    void addSingleUseKey(SingleUseKey key);

    void deleteCard(BinaryValue cardId);

    void deregister(BinaryValue cardId);

    void removeKeys(BinaryValue cardId);

    void suspendCard(BinaryValue cardId);

    void suspendCard(String cardId);

    void resumeCard(String cardId);

    List<String> getCardIds();

    int getKeyCount(String cardId);
}

/*
 * Snapshot of one stored card. The PAN and the contactless flag are copied from the profile when
 * the object is built, and the state and key counter are fixed at that moment. Later changes to
 * the stored card are therefore not seen here.
 */
package app.cardpayment;

import com.valbelix.cbp.dao.card.DigitizedCardProfile;
import com.valbelix.cbp.dao.card.ProfileState;
import com.valbelix.cbp.db.CardRecord;

/**
 * A stored card as read from the card store.
 */
public class CardInfo {
    public final String cardId;
    public String pan;
    public final boolean contactlessSupported;
    public final ProfileState state;
    public final int counter;

    public CardInfo(String cardId, DigitizedCardProfile profile, ProfileState state, int counter) {
        this.cardId = cardId;
        // The PAN is read once from the profile; setPan can overwrite it later, and it is the only
        // field that can change.
        this.pan = profile.pan;
        this.contactlessSupported = profile.getContactlessSupported();
        this.state = state;
        this.counter = counter;
    }

    public String getCardId() {
        return cardId;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public boolean isContactlessSupported() {
        return contactlessSupported;
    }

    public ProfileState getStateData() {
        return state;
    }

    public int getCardType() {
        // Every CardInfo reports the MCHIP format, whatever its profile holds.
        return CardRecord.FORMAT_MCHIP;
    }

    public int getStatus() {
        // Throws a NullPointerException if the card was built with a null state.
        return state.getValue();
    }

    /** The single-use keys the card held when it was read. */
    public int getCounter() {
        return counter;
    }
}

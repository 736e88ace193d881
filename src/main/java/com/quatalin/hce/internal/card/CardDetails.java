/*
 * Holds one card's identity, holder data and network details, and forwards provisioning,
 * contactless stop and transaction lookup to the CardsNetworkAPIIF it was built with. Network id,
 * PAN and expiry can be replaced later through setNetworkDetails, while id, external id, holder
 * data and network stay fixed. Status comes from an optional Statuser, with a fallback that
 * depends on whether a network id is set. Identity rests on the numeric id alone, in both equals
 * and hashCode.
 */
package com.quatalin.hce.internal.card;

import com.valbelix.hce.sec.interfaces.CardsNetworkAPIIF;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.common.Statuser;

public final class CardDetails<T> {

    public final long id;

    public final String externalId;
    public String networkId,
            pan,
            expiryDate;
    public String tokenRefId;
    public String provisionTokenId;
    public final String firstName, lastName;
    public final String lang;
    public final String cardProduct;
    public final HCECard hceCard;
    /**
     * Generic payload, null until setCard is called or the public field is assigned.
     */
    public T card;
    public final CardNetwork network;
    public final CardsNetworkAPIIF cardsNetworkApi;
    public Statuser statuser;

    public CardDetails(long id,
                       String externalId,
                       CardNetwork network,
                       String networkId,
                       String pan, String expiryDate,
                       String tokenRefId,
                       String provisionTokenId,
                       String firstName,
                       String lastName,
                       String lang,
                       String cardProduct,
                       CardsNetworkAPIIF cardsNetworkApi) {
        // The ten-argument constructor sets the fixed fields and leaves networkId, tokenRefId and
        // provisionTokenId null; this one then fills those three.
        this(id, externalId, network, pan, expiryDate, firstName, lastName, lang, cardProduct, cardsNetworkApi);

        this.networkId = networkId;
        this.tokenRefId = tokenRefId;
        this.provisionTokenId = provisionTokenId;
    }

    public CardDetails(long id,
                       String externalId,
                       CardNetwork network,
                       String pan, String expiryDate,
                       String firstName,
                       String lastName,
                       String lang,
                       String cardProduct,
                       CardsNetworkAPIIF cardsNetworkApi) {

        this.id = id;
        this.externalId = externalId;
        // Each CardDetails gets its own new HCECard, built from externalId alone.
        this.hceCard = new HCECard(externalId);
        this.network = network;
        this.pan = pan;
        this.expiryDate = expiryDate;
        this.firstName = firstName;
        this.lastName = lastName;
        this.lang = lang;
        this.cardProduct = cardProduct;
        this.cardsNetworkApi = cardsNetworkApi;
    }

    public long getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }

    public HCECard getHCECard() {
        return hceCard;
    }

    public CardNetwork getNetwork() {
        return network;
    }

    public String getNetworkId() {
        return networkId;
    }

    public String getPan() {
        return pan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getTokenRefID() {
        return tokenRefId;
    }

    public String getProvisionTokenID() {
        return provisionTokenId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLang() {
        return lang;
    }

    public String getCardProduct() {
        return cardProduct;
    }

    /**
     * Passes this card to the network API; a CardDetails$ParseException from that call is caught
     * and dropped, so the method returns normally.
     */
    public void provision() {
        try {
            cardsNetworkApi.provisionCard(this);
        } catch (CardDetails$ParseException e) {
        }
    }

    public void stopContactlessPayment() {
        try {
            cardsNetworkApi.stopContactlessPayment(this);
        } catch (CardDetails$ParseException e) {
        }
    }


    /**
     * Asks the Statuser first when one is set; with no Statuser or a null answer it falls back on
     * networkId. Example: a card from the ten-argument constructor with no Statuser has networkId
     * null and reports CREATED; after setNetworkDetails with a non-null id it reports UNKNOWN.
     * Null comes back only when the Statuser throws CardDetails$ParseException.
     */
    public CardStatus getStatus() {
        try {
            CardStatus st = statuser != null ? statuser.getStatus(this) : null;
            if (st == null) {
                st = networkId == null ? CardStatus.CREATED : CardStatus.UNKNOWN;
            }

            return st;
        } catch (CardDetails$ParseException e) {
            return null;
        }
    }

    /**
     * Replaces all three values together, nulls included; setting networkId back to null makes the
     * fallback status CREATED again.
     */
    public void setNetworkDetails(String networkId,
                                  String pan,
                                  String expiryDate) {
        this.networkId = networkId;
        this.pan = pan;
        this.expiryDate = expiryDate;
    }


    public T getCard() {
        return card;
    }

    public void setCard(T card) {
        try {
            this.card = card;
        } catch (CardDetails$ParseException e) {
        }
    }

    public void setStatuser(Statuser st) {
        try {
            this.statuser = st;
        } catch (CardDetails$ParseException e) {
        }
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public boolean equals(Object obj) {
        boolean same = false;
        try {
            // Equality uses id alone, so cards with the same id are equal even if their other
            // fields differ. hashCode also uses id alone, so equal cards hash the same.
            if (obj instanceof CardDetails && ((CardDetails) obj).id == id) {
                same = true;
            }
        } catch (CardDetails$ParseException e) {
        }
        return same;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves; for id 0x100000001
        // the halves are both 1, giving 0.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        // Uses Object's form, class name plus identity hash, so no card data appears in the text.
        return super.toString();
    }

    /**
     * Returns whatever the API's transaction() gives, or null if it throws
     * CardDetails$ParseException.
     */
    public TransactionHandler transaction() {
        try {
            return cardsNetworkApi.transaction();
        } catch (CardDetails$ParseException e) {
            return null;
        }
    }

}

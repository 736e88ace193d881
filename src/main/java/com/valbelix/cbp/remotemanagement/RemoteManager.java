/*
 * Applies remote management messages to the local card stores and returns tasks for follow-up
 * work: provisionSingleUseKey stores a key, provisionCard either reuses a stored copy with the
 * same card reference or stores the incoming profile, and the activate, suspend and sync methods
 * return anonymous tasks. findCardDetails joins repository records to profileStore entries by
 * finding an external id inside a PAN. The suspend task needs execute to run before
 * notifyListener, since only execute sets its flag.
 */
package com.valbelix.cbp.remotemanagement;

import android.app.Application;

import com.valbelix.cbp.card.Card2;
import com.valbelix.cbp.dao.card.DigitizedCardProfileWrapperExt;
import com.valbelix.cbp.dao.credentials.SingleUseKey;
import com.valbelix.cbp.dao.credentials.SingleUseKeyWrapper;
import com.valbelix.cbp.dao.profile.MostData;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.internal.card.CardDetails;
import com.quatalin.hce.internal.remote.management.tasks.RemoteManagementTask;

import app.cardpayment.ActivationService;
import app.cardpayment.BinaryValue;
import app.cardpayment.CardException2;
import app.cardpayment.CardOperationException;
import app.cardpayment.CardService;
import app.cardpayment.CardStore;
import app.cardpayment.CryptoException;
import app.cardpayment.DuplicateKeyException;
import com.quatalin.hce.listeners.CardListener;
import app.cardpayment.KeyEntry;
import app.cardpayment.Logger2;
import app.cardpayment.MobileDeviceData;
import app.cardpayment.ObjectDecoder;
import app.cardpayment.OnSuccessBlock;
import app.cardpayment.ProfileData;
import app.cardpayment.ProfileRequest;
import app.cardpayment.RequestBodyMapper;

import java.util.List;

import uz.myid.android.sdk.ProvisionedCardTask;

public class RemoteManager {
    public final Application application;
    public final Logger2 session;
    public final CardStore profileStore;
    public final ActivationService repository;
    public final CardService cardService;

    public RemoteManager(CardService cardService, ActivationService repository, Logger2 session, CardStore profileStore, Application application) {
        this.cardService = cardService;
        this.repository = repository;
        this.session = session;
        this.profileStore = profileStore;
        this.application = application;
    }

    /**
     * The status is read before addSingleUseKey runs, and the task reads it again in
     * notifyListener, so it can see a change in between; if storing throws, no task is returned.
     */
    public RemoteManagementTask provisionSingleUseKey(SingleUseKeyWrapper singleUseKeyWrapper) throws CryptoException, CardException2, DuplicateKeyException {
        session.logFormatted("------PROVISION SUK-------", new Object[0]);
        SingleUseKey key = singleUseKeyWrapper.toSingleUseKey();
        BinaryValue cardId = key.getDigitizedCardId();
        session.log("SUK for card: " + cardId.asString());

        // findCardDetails may return null; then the task gets a null card and status.
        CardDetails card = findCardDetails(cardId);
        CardStatus status = card == null ? null : card.getStatus();

        cardService.addSingleUseKey(key);

        return new ActivateSingleUseKeyTask(session, card, status);
    }

    /**
     * Stored copies are found by card reference: each record's PAN string is treated as serialized
     * MostData, its bytes in the platform default charset decoded by ObjectDecoder.
     */
    public RemoteManagementTask provisionCard(DigitizedCardProfileWrapperExt digitizedCardProfile) throws CryptoException, CardException2, CardOperationException {
        MostData mostData = digitizedCardProfile.getMostData();
        String ref = mostData.getExternalCard().getCardRef();
        List<Card2> cards = repository.listCards(false);
        for (Card2 card : cards) {
            byte[] decoded = card.getPan().getBytes();
            ObjectDecoder<MostData> converter = new ObjectDecoder<MostData>(MostData.class);
            MostData mostDataDecoded = converter.decode(decoded);
            if (mostDataDecoded.getExternalCard().getCardRef().equals(ref)) {

                //check expiry date
                int newestDate = Integer.parseInt(digitizedCardProfile.getMostData().getExternalCard().getExpiryDate());
                // Scans again from the start; stored copies with an older expiry than the incoming
                // profile are deleted, and the first copy that is not
                // older is activated instead.
                for (Card2 candidate : repository.listCards(false)) {
                    decoded = candidate.getPan().getBytes();
                    converter = new ObjectDecoder<MostData>(MostData.class);
                    mostDataDecoded = converter.decode(decoded);
                    if (mostDataDecoded.getExternalCard().getCardRef().equals(ref)) {
                        int date = Integer.parseInt(mostDataDecoded.getExternalCard().getExpiryDate());
                        // Equal dates are not older: with an incoming date of 2712, a stored copy
                        // dated 2512 is deleted and skipped, while one dated 2712 is kept and
                        // returned.
                        if(newestDate > date) {
                            BinaryValue cardId = BinaryValue.fromString(candidate.getCardId());
                            cardService.deleteCard(cardId);
                            continue;
                        }
                        // Returns early without adding the incoming profile; the task carries the
                        // stored candidate and its decoded MostData, not the incoming one.
                        return new ProvisionCardTask(session, candidate, mostDataDecoded);
                    }
                }
                // Reached only when the inner scan returned nothing, that is each matching copy it
                // saw was older and deleted, so the incoming profile is added below.
                break;
            }
        }
        session.log("------ PROVISION CARD ----- " + digitizedCardProfile.getCardId());

        // With no match, or only older copies removed, the incoming profile is stored and a
        // ProvisionedCardTask holding this manager and the card id is returned.
        cardService.addCard(digitizedCardProfile);

        final String cardId = digitizedCardProfile.getCardId();
        return new ProvisionedCardTask(this, session, cardId, digitizedCardProfile);
    }
    /**
     * execute does nothing; notifyListener looks the card up at notify time and passes null to
     * cardActivated when findCardDetails finds nothing, so listeners must accept a null card.
     */
    public RemoteManagementTask activateCardTask(final BinaryValue cardId){
        return new RemoteManagementTask(session) {
            @Override
            public final void execute() {

            }

            @Override
            public final void notifyListener(CardListener listener) {
                logger.log("CARD ACTIVATED resume");
                final CardDetails card = findCardDetails(cardId);

                listener.cardActivated(card == null ? null : card.getHCECard());
            }
        };
    }
    /**
     * A suspend failure is only logged, and notifyListener then reports nothing.
     */
    public RemoteManagementTask suspendCardTask(final BinaryValue cardId){
        return new RemoteManagementTask(session) {
            // Set only after suspendCard returns normally, so notifyListener stays silent if it
            // runs before execute as well as after a caught exception.
            private boolean suspended;
            @Override
            public final void execute()  {
                try {
                    logger.log("------ SUSPEND CARD -------");
                    cardService.suspendCard(cardId);
                    suspended = true;
                } catch (CardOperationException | CardException2 ex) {
                    // Only these two exception types are caught; any other exception leaves
                    // execute with the flag still false.
                    logger.logError(ex.getMessage());

                }
            }

            @Override
            public final void notifyListener(CardListener listener) {
                if (!suspended) {
                    return;
                }
                logger.log("CARD SUSPENDED");
                final CardDetails card = findCardDetails(cardId);
                listener.cardSuspended(card == null ? null : card.getHCECard());
            }
        };
    }
    /**
     * Builds a key sync request listing each card id with its stored key count; execute and
     * notifyListener do nothing.
     */
    public RemoteManagementTask syncKeysTask() {
        return new RemoteManagementTask(session) {
            @Override
            public final void execute() {

            }

            @Override
            public final Object createRequest() {
                OnSuccessBlock mpaSpecificData = new OnSuccessBlock();
                // Stays null if anything in the block throws, since the catch takes every
                // Exception, so createRequest then returns null and never a partial request.
                ProfileRequest result = null;
                try {
                    List<String> ids = cardService.getCardIds();

                    RequestBodyMapper[] entries = new RequestBodyMapper[ids.size()];
                    int i = 0;
                    for (String cardId : ids) {
                        int nlks = cardService.getKeyCount(cardId);
                        RequestBodyMapper entry = new RequestBodyMapper();
                        entry.setCardId(cardId);
                        entry.setKeyCount(nlks);
                        entry.setKeyEntries((KeyEntry[])null);
                        entries[i++] = entry;
                    }

                    ProfileData profileData = new ProfileData();
                    profileData.setCardProfiles(entries);
                    profileData.setMobileDeviceData(new MobileDeviceData(application));
                    profileData.setMpaSpecificData(mpaSpecificData);
                    ProfileRequest request = new ProfileRequest();
                    request.setProfileData(profileData);

                    result = request;
                } catch (Exception ex) {}
                return result;
            }

            @Override
            public final void notifyListener(CardListener listener) throws Exception {
            }
        };
    }

    /**
     * The last record in listCards(true) whose id equals cardId.asString() supplies the PAN, since
     * the loop does not stop at a match; then the first profileStore entry whose external id
     * occurs in that PAN is returned, or null if either step finds nothing.
     */
    public final CardDetails findCardDetails(BinaryValue cardId) {
        String pan = "";
        List<Card2> cards = repository.listCards(true);
        for (Card2 card : cards) {
            if (card.getCardId().equals(cardId.asString())) {
                pan = card.getPan();
            }
        }

        if (!pan.isEmpty()) {
            for (CardDetails card : profileStore.getCards()) {
                String extCardId = card.getExternalId();

                // Substring match, not equality; when several external ids occur in the PAN, the
                // order of getCards decides which one is returned.
                if (pan.contains(extCardId)) {
                    return card;
                }
            }
        }
        return null;
    }

}

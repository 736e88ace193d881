/*
 * Keeps one payment's progress in step and its verdict in approved; select, processingOptions,
 * advance, reset and handleEvent change them. process checks the command APDU, cuts out its data
 * and routes it by CLA and INS. A terminal selects the PPSE or the AID, sends GET PROCESSING
 * OPTIONS, then reads the record. Keys, the transaction log and profile data come from the
 * CardDatabase2 under cardId, and payment needs ProfileState INITIALIZED. A DEACTIVATED event
 * returns the machine to IDLE.
 */
package com.valbelix.cbp.card.state;

import com.valbelix.cbp.dao.card.ProfileState;
import com.valbelix.cbp.dao.credentials.SingleUseKey;
import com.valbelix.cbp.db.CardDatabase2;

import app.cardpayment.BinaryValue;
import app.cardpayment.CardEvent;
import app.cardpayment.CertificateBundle;
import app.cardpayment.CommandException;
import app.cardpayment.CryptoException;
import app.cardpayment.Logger2;
import app.cardpayment.TlvUtils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import uz.myid.android.sdk.CvmHandler;

/**
 * The card's side of a contactless payment: answers the terminal's SELECT PPSE, SELECT of the
 * card's application, GET PROCESSING OPTIONS and READ RECORD. GET PROCESSING OPTIONS computes the
 * payment's cryptogram with the card's next single-use key, which is then used up; a suspended card
 * or one without keys answers "conditions of use not satisfied".
 */
public class CardStateMachine {
    /**
     * Matched by comparing the hex of its ASCII bytes with the hex of the SELECT data.
     */
    public static final String PPSE = "2PAY.SYS.DDF01";
    /** The application that the card's payments run under. */
    public static final String AID = "A0000008010001";
    /**
     * ISO 7816 status words. SW_OK follows the data of every successful answer, and the others are
     * sent alone through sw.
     */
    public static final byte[] SW_OK = {(byte) 0x90, 0x00};
    public static final byte[] SW_CONDITIONS_NOT_SATISFIED = {0x69, (byte) 0x85};
    public static final byte[] SW_FILE_NOT_FOUND = {0x6A, (byte) 0x82};
    public static final byte[] SW_WRONG_STATE = {0x69, (byte) 0x86};
    public static final byte[] SW_INS_NOT_SUPPORTED = {0x6D, 0x00};

    /**
     * select moves to either selected step from any step, so a terminal may skip the PPSE.
     * processingOptions requires APPLICATION_SELECTED, and READ RECORD accepts
     * APPLICATION_SELECTED or COMPLETED.
     */
    public enum Step {
        IDLE, PPSE_SELECTED, APPLICATION_SELECTED, COMPLETED
    }

    public final String cardId;
    public final CardDatabase2 db;
    public final ProfileState profileState;
    public final CvmHandler cvmHandler;
    public final Logger2 logger;
    public CertificateBundle certificates;
    public Step step = Step.IDLE;
    /** The outcome of the last GET PROCESSING OPTIONS: true approved, false refused, null none. */
    public Boolean approved;

    public CardStateMachine(String cardId, CardDatabase2 db, ProfileState profileState, CvmHandler cvmHandler, Logger2 logger) {
        this.cardId = cardId;
        this.db = db;
        this.profileState = profileState;
        this.cvmHandler = cvmHandler;
        this.logger = logger;
    }

    /**
     * Only an INITIALIZED profile may pay; any other state makes GET PROCESSING OPTIONS refuse.
     */
    public boolean isActive() {
        return profileState == ProfileState.INITIALIZED;
    }

    /**
     * Clears both the step and the last verdict, so the next terminal starts with no outcome.
     */
    public void reset() {
        step = Step.IDLE;
        approved = null;
    }

    /** Ends the payment under way; the next terminal starts over. */
    public void advance() {
        step = Step.COMPLETED;
    }

    public void setCertificates(CertificateBundle certificates) {
        this.certificates = certificates;
    }

    /**
     * DEACTIVATED resets the payment, CVM_COMPLETED records a successful verification with
     * cvmHandler, and any other event is ignored.
     */
    public void handleEvent(CardEvent event) {
        if (event == CardEvent.DEACTIVATED) {
            reset();
        } else if (event == CardEvent.CVM_COMPLETED) {
            cvmHandler.record(true);
        }
    }

    public BinaryValue process(BinaryValue apdu) throws CommandException {
        // Four bytes are the CLA, INS, P1 and P2 header; anything shorter throws instead of
        // returning a status word.
        if (apdu.length() < 4) {
            throw new CommandException("Command APDU too short: " + apdu.toHex());
        }
        // Masking with 0xFF keeps bytes above 0x7F positive. For example, byte 0x80 reads as 128
        // and so matches 0x80 rather than -128.
        int cla = apdu.byteAt(0) & 0xFF, ins = apdu.byteAt(1) & 0xFF;
        // Byte 4 is Lc, and data is that many bytes from offset 5. For 00 A4 04 00 0E the data is
        // the next 14 bytes. A five-byte APDU gives empty data, and if Lc claims more bytes than
        // are present, copyOfRange pads the data with zeros.
        byte[] data = apdu.length() > 5 ? Arrays.copyOfRange(apdu.getBytes(), 5, 5 + (apdu.byteAt(4) & 0xFF)) : new byte[0];
        if (cla == 0x00 && ins == 0xA4) {
            return select(data);
        }
        if (cla == 0x80 && ins == 0xA8) {
            return processingOptions(data);
        }
        if (cla == 0x00 && ins == 0xB2) {
            // P1 and P2 are not read, so every record number gets the same record.
            return step == Step.APPLICATION_SELECTED || step == Step.COMPLETED ? readRecord() : sw(SW_WRONG_STATE);
        }
        return sw(SW_INS_NOT_SUPPORTED);
    }

    public BinaryValue select(byte[] name) {
        // Both names become hex strings so that the byte arrays are compared by content.
        String ppse = BinaryValue.wrap(PPSE.getBytes(StandardCharsets.US_ASCII)).toHex();
        String selected = BinaryValue.wrap(name).toHex();
        if (selected.equals(ppse)) {
            step = Step.PPSE_SELECTED;
            // Builds a directory entry 61 that holds the AID under 4F and priority 87, placed
            // inside BF0C and A5, with the PPSE name under tag 84.
            String entry = TlvUtils.combineUpper("61", TlvUtils.combineUpper("4F", AID) + TlvUtils.combineUpper("87", "01"));
            return fci(TlvUtils.combineUpper("84", ppse) + TlvUtils.combineUpper("A5", TlvUtils.combineUpper("BF0C", entry)));
        }
        if (selected.equals(AID)) {
            step = Step.APPLICATION_SELECTED;
            // Clears the previous verdict so that a new selection doesn't report an earlier
            // payment's outcome.
            approved = null;
            // PDOL: terminal transaction qualifiers, amount, currency and unpredictable number
            String pdol = "9F66049F02065F2A029F3704";
            return fci(TlvUtils.combineUpper("84", AID) + TlvUtils.combineUpper("A5", TlvUtils.combineUpper("9F38", pdol)));
        }
        return sw(SW_FILE_NOT_FOUND);
    }

    /**
     * PDOL data: TTQ (4), amount (6), currency (2), unpredictable number (4). The cryptogram is the
     * first 8 bytes of HMAC-SHA256 over amount, currency, unpredictable number and ATC, keyed with
     * the single-use key's contactless session key.
     */
    public BinaryValue processingOptions(byte[] command) {
        // A second GET PROCESSING OPTIONS after COMPLETED gets a wrong-state answer, so each
        // selection uses at most one key.
        if (step != Step.APPLICATION_SELECTED) {
            return sw(SW_WRONG_STATE);
        }
        if (!isActive()) {
            logger.log("Card " + cardId + " is not active for payments");
            approved = false;
            return sw(SW_CONDITIONS_NOT_SATISFIED);
        }
        // 83 L <PDOL data>
        if (command.length < 2 + 16) {
            return sw(SW_WRONG_STATE);
        }
        // Expects 83, a length byte, then the 16 PDOL bytes (4+6+2+4). It skips the TTQ at 0–3 and
        // takes the amount at 4–9, the currency at 10–11 and the unpredictable number at 12–15.
        // The length byte is not read, and anything past byte 18 is ignored.
        byte[] pdol = Arrays.copyOfRange(command, 2, 2 + 16);
        BinaryValue amount = BinaryValue.wrap(Arrays.copyOfRange(pdol, 4, 10));
        BinaryValue currency = BinaryValue.wrap(Arrays.copyOfRange(pdol, 10, 12));
        BinaryValue unpredictable = BinaryValue.wrap(Arrays.copyOfRange(pdol, 12, 16));
        SingleUseKey key = db.nextKey(cardId);
        // A missing key or contactless session key refuses the payment before anything is consumed
        // or logged.
        if (key == null || key.getContent().getSessionKeyContactlessMd() == null) {
            logger.log("No single-use key left for card " + cardId);
            approved = false;
            return sw(SW_CONDITIONS_NOT_SATISFIED);
        }
        BinaryValue atc = key.getContent().getAtc();
        BinaryValue input = amount.concat(currency).concat(unpredictable).concat(atc);
        BinaryValue cryptogram = BinaryValue.wrap(Arrays.copyOf(hmac(key.getContent().getSessionKeyContactlessMd().getBytes(), input.getBytes()), 8));
        // The key is consumed and the transaction logged before step and approved change. If
        // either call throws, the machine stays at APPLICATION_SELECTED with its verdict unset.
        db.consumeKey(cardId, key);
        db.logTransaction(cardId, atc, amount, currency, cryptogram, true);
        step = Step.COMPLETED;
        approved = true;
        // Response template 77 holds the AIP (82), AFL (94), the key's ATC (9F36), the cryptogram
        // (9F26), cryptogram information data (9F27) and the key's idn as issuer application data
        // (9F10).
        String template = TlvUtils.combineUpper("82", "1980") + TlvUtils.combineUpper("94", "08010100")
                + TlvUtils.combineUpper("9F36", atc.toHex()) + TlvUtils.combineUpper("9F26", cryptogram.toHex())
                + TlvUtils.combineUpper("9F27", "80") + TlvUtils.combineUpper("9F10", key.getContent().getIdn().toHex());
        return BinaryValue.fromHex(TlvUtils.combineUpper("77", template)).concat(BinaryValue.wrap(SW_OK));
    }

    public BinaryValue readRecord() {
        String expiry = db.getProfile(cardId).expiryDate;
        // Sends PAN sequence number 00 under 5F34. When expiryDate is set, 5F24 holds it with "31"
        // appended, so a stored "2612" is sent as "261231"; when it is null, 5F24 is left out.
        String record = TlvUtils.combineUpper("5F34", "00") + (expiry == null ? "" : TlvUtils.combineUpper("5F24", expiry + "31"));
        return BinaryValue.fromHex(TlvUtils.combineUpper("70", record)).concat(BinaryValue.wrap(SW_OK));
    }

    static BinaryValue fci(String content) {
        // Wraps content in an FCI template 6F and appends SW_OK.
        return BinaryValue.fromHex(TlvUtils.combineUpper("6F", content)).concat(BinaryValue.wrap(SW_OK));
    }

    static BinaryValue sw(byte[] status) {
        return BinaryValue.of(status);
    }

    /**
     * Creates a new Mac on each call. A GeneralSecurityException becomes a CryptoException that
     * carries only the message, not the cause.
     */
    static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new CryptoException(e.getMessage());
        }
    }
}

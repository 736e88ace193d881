package com.valbelix.cbp.utils;

import app.cardpayment.BinaryValue;

import com.valbelix.cbp.db.CardRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the records of the transaction log.
 */
public class TransactionUtils {
    /** The log record of a finished payment, with its time of day as the transaction date. */
    public CardRecord toRecord(String cardId, BinaryValue atc, BinaryValue amount, BinaryValue currency, BinaryValue cryptogram, boolean approved) {
        BinaryValue date = BinaryValue.fromHex(new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()));
        return CardRecord.of(cardId, BinaryValue.of(4), atc, date, amount, currency, CardRecord.FORMAT_MCHIP, cryptogram, true, approved);
    }
}

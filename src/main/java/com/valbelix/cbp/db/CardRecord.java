/*
 * Holds one card transaction's result as immutable fields: the pan, six binary blocks, a one-byte
 * format code and online and approved flags. Records are built through the constructor or of,
 * which store any format byte as given, or through from, which copies the blocks from a
 * TransactionOutput and derives the format from its outcome and payment mode. Every field can be
 * read under two getter names, the second set using the transaction log's names. wipe passes every
 * binary block, but not the pan, to CryptoUtils.wipe.
 */
package com.valbelix.cbp.db;

import app.cardpayment.BinaryValue;
import app.cardpayment.CryptoUtils;
import app.cardpayment.PaymentMode;
import app.cardpayment.TransactionOutcome;

import com.valbelix.cbp.transaction.output.TransactionOutput;

public class CardRecord {
  /**
   * Format codes kept in format. from yields 1, 2 or 4, or 0 when no case matches, while 3 can be
   * set only through the constructor or of.
   */
  public static final byte FORMAT_MCHIP = 1;
  public static final byte FORMAT_MAGSTRIPE = 2;
  public static final byte FORMAT_PPMC_DSRP = 3;
  public static final byte FORMAT_FAILED = 4;

  public final String pan;

  public final BinaryValue emvData;
  public final BinaryValue magstripeData;
  public final BinaryValue contextData;
  public final BinaryValue ttqData;
  public final BinaryValue cvmData;
  public final byte format;
  public final BinaryValue cardholderData;
  /**
   * from takes online and approved from its caller's arguments, not from the TransactionOutput
   * outcome, so they are set independently of format.
   */
  public final boolean online;
  public final boolean approved;

  public CardRecord(
    String pan, BinaryValue emvData, BinaryValue magstripeData,
    BinaryValue contextData, BinaryValue ttqData, BinaryValue cvmData, byte format,
    BinaryValue cardholderData, boolean online, boolean approved
  ) {
    this.pan = pan;
    this.emvData = emvData;
    this.magstripeData = magstripeData;
    this.contextData = contextData;
    this.ttqData = ttqData;
    this.cvmData = cvmData;
    this.format = format;
    this.cardholderData = cardholderData;
    this.online = online;
    this.approved = approved;
  }

  /**
   * Takes the five binary blocks from output by reference and pairs them with the given pan,
   * cardholder data and flags. The format comes from the switch below.
   */
  public static CardRecord from(String pan, TransactionOutput output, BinaryValue cardholderData, boolean isOnline, boolean isAuthorized) {
    final BinaryValue emvData = output.getEmvData();
    final BinaryValue mStripeData = output.getMagstripeData();
    final BinaryValue contextData = output.getContextData();
    final BinaryValue ttq = output.getTtqData();
    final BinaryValue cvmData = output.getCvmData();
    final PaymentMode paymentMode = output.getPaymentMode();
    final TransactionOutcome result = output.getResult();
    // 0 is the fallback. It stays when the mode or outcome is null, when the outcome is none of
    // the cases below, or for an online authorization in another mode. For example,
    // AUTHORIZE_ONLINE with CONTACTLESS_MAGSTRIPE gives 2, and DECLINE with any non-null mode
    // gives 4.
    byte format = 0;

    CardRecord cardRecord;
    // Format is derived from the outcome and, for online authorization, the payment mode
    if (paymentMode != null && result != null) {
      // Switching on a null enum throws NullPointerException, which the null check above prevents
      // for both switches.
      switch (result) {
        case AUTHORIZE_ONLINE:
          switch (paymentMode) {
            case CONTACTLESS_EMV:
              format = CardRecord.FORMAT_MCHIP;
              break;
            case CONTACTLESS_MAGSTRIPE:
              format = CardRecord.FORMAT_MAGSTRIPE;
              break;
          }
          break;
        case DECLINE:
        case ERROR:
        case ERROR_CONTEXT_CONFLICT:
          format = CardRecord.FORMAT_FAILED;
          break;
      }
    }
    cardRecord = new CardRecord(
      pan, emvData, mStripeData, contextData, ttq, cvmData,
      format, cardholderData, isOnline, isAuthorized
    );
    return cardRecord;
  }

  public BinaryValue getMagstripeData() {
    return this.magstripeData;
  }

  public byte getFormat() {
    return this.format;
  }

  public BinaryValue getCvmData() {
    return this.cvmData;
  }

  public BinaryValue getContextData() {
    return this.contextData;
  }

  public String getPan() {
    return this.pan;
  }

  public BinaryValue getCardholderData() {
    return this.cardholderData;
  }

  public BinaryValue getEmvData() {
    return this.emvData;
  }

  public boolean isOnline() {
    return this.online;
  }

  public boolean isApproved() {
    return this.approved;
  }

  public boolean isValid() {
    return true;
  }

  /**
   * The constructor stores references, so the objects wiped are the same ones handed in, such as
   * those taken from a TransactionOutput in from.
   */
  public void wipe() {
    CryptoUtils.wipe(this.ttqData);
    CryptoUtils.wipe(this.cardholderData);
    CryptoUtils.wipe(this.magstripeData);
    CryptoUtils.wipe(this.cvmData);
    CryptoUtils.wipe(this.contextData);
    CryptoUtils.wipe(this.emvData);
  }

  /**
   * Same as the constructor. No format is derived, so any byte, including 3 or an undefined code,
   * is kept as given.
   */
  public static CardRecord of(String pan, BinaryValue emvData, BinaryValue magstripeData, BinaryValue contextData, BinaryValue ttqData, BinaryValue cvmData, byte format, BinaryValue cardholderData, boolean online, boolean approved) {
    return new CardRecord(pan, emvData, magstripeData, contextData, ttqData, cvmData, format, cardholderData, online, approved);
  }

  public BinaryValue getTtqData() {
    return this.ttqData;
  }

  /*
   * The transaction log's view of a record (CardDatabase stores records under these names): the
   * card id is the pan, the sequence the EMV data, the ATC the magstripe data, the date the
   * context data, blocks A and B the TTQ and CVM data, the code the format and the transaction id
   * the cardholder data.
   */
  public String getCardId() {
    return this.pan;
  }

  public BinaryValue getSequence() {
    return this.emvData;
  }

  public BinaryValue getAtc() {
    return this.magstripeData;
  }

  public BinaryValue getTxDate() {
    return this.contextData;
  }

  public BinaryValue getBlockA() {
    return this.ttqData;
  }

  public BinaryValue getBlockB() {
    return this.cvmData;
  }

  public byte getCode() {
    return this.format;
  }

  public BinaryValue getTransactionId() {
    return this.cardholderData;
  }

  /**
   * Flag A is the online flag and flag B the approved flag.
   */
  public boolean isFlagA() {
    return this.online;
  }

  public boolean isFlagB() {
    return this.approved;
  }
}

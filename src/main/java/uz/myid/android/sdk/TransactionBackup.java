/*
 * Keeps one transaction row's card id, timestamp, flag byte and five binary parts in public final
 * fields, which are set once by the constructor and never change afterward.
 */
package uz.myid.android.sdk;

import app.cardpayment.BinaryValue;

/**
 * A logged transaction held in memory while its table is migrated.
 */
public final class TransactionBackup {
    public final String cardId;
    public final BinaryValue part2, part3;
    public final byte flag;
    public final BinaryValue part5, part6, part7;
    public final String timeStamp;

    /**
     * Each argument is stored exactly as given, with no checks, so null values pass straight
     * through.
     */
    public TransactionBackup(String cardId, BinaryValue part2, BinaryValue part3, byte flag, BinaryValue part5,
                             BinaryValue part6, BinaryValue part7, String timeStamp) {
        this.cardId = cardId;
        this.part2 = part2;
        this.part3 = part3;
        this.flag = flag;
        this.part5 = part5;
        this.part6 = part6;
        this.part7 = part7;
        this.timeStamp = timeStamp;
    }
}

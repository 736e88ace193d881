/*
 * Groups a key's byte arrays with its id, hash and card id in one holder whose fields cannot be
 * reassigned.
 */
package uz.myid.android.sdk;

/**
 * A single-use key held in memory while the card store re-encrypts its table.
 */
public final class SukBackup {
    public final byte[] info;
    public final String id;
    public final byte[] clUmd, clMd, rpUmd, rpMd, idn, atc;
    public final String hash;
    public final String cardId;

    /**
     * Each array reference is kept as passed without copying, so the caller and this holder share
     * the same bytes.
     */
    public SukBackup(byte[] info, String id, byte[] clUmd, byte[] clMd, byte[] rpUmd, byte[] rpMd, byte[] idn, byte[] atc,
                     String hash, String cardId) {
        this.info = info;
        this.id = id;
        this.clUmd = clUmd;
        this.clMd = clMd;
        this.rpUmd = rpUmd;
        this.rpMd = rpMd;
        this.idn = idn;
        this.atc = atc;
        this.hash = hash;
        this.cardId = cardId;
    }
}

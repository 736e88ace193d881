/*
 * Holds one single-use key as the DCBP network sends it, each value a hex string bound to its JSON
 * name, and turns it into a SingleUseKey whose parts are BinaryValue values.
 */
package com.valbelix.cbp.dao.credentials;

import app.cardpayment.BinaryValue;

import flexjson.JSON;

/**
 * A single-use key that the DCBP network sends in a PROVISIONSUK task, its values in hex.
 */
public class SingleUseKeyDcbp extends SingleUseKeyWrapper {
    @JSON(name = "cardId")
    public String cardId;
    @JSON(name = "sukId")
    public String sukId;
    @JSON(name = "info")
    public String info;
    @JSON(name = "atc")
    public String atc;
    @JSON(name = "idn")
    public String idn;
    @JSON(name = "hash")
    public String hash;
    @JSON(name = "sukContactlessUmd")
    public String sukContactlessUmd;
    @JSON(name = "sessionKeyContactlessMd")
    public String sessionKeyContactlessMd;

    /**
     * Decodes each hex field with BinaryValue.fromHex. The two session keys may be absent and then
     * stay null in the content, while the ids, info, ATC, IDN and hash are decoded without a null
     * check.
     */
    @Override
    public SingleUseKey toSingleUseKey() {
        SingleUseKeyContent content = new SingleUseKeyContent();
        content.setInfo(BinaryValue.fromHex(info));
        content.setAtc(BinaryValue.fromHex(atc));
        content.setIdn(BinaryValue.fromHex(idn));
        content.setHash(BinaryValue.fromHex(hash));
        // Decoded to bytes because the content's setter takes a byte array and wraps it again.
        content.setSukContactlessUmd(sukContactlessUmd == null ? null : BinaryValue.fromHex(sukContactlessUmd).getBytes());
        content.setSessionKeyContactlessMd(sessionKeyContactlessMd == null ? null : BinaryValue.fromHex(sessionKeyContactlessMd).getBytes());
        SingleUseKey key = new SingleUseKey();
        key.setId(BinaryValue.fromHex(sukId));
        key.setDigitizedCardId(BinaryValue.fromHex(cardId));
        key.setContent(content);
        return key;
    }
}

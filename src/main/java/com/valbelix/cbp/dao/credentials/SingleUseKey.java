/*
 * Holds one single-use key as its id, the id of the card it belongs to, and its content. Equality
 * and hashing look only at the two ids, so two keys with different content but the same ids count
 * as one in a set or map.
 */
package com.valbelix.cbp.dao.credentials;

import app.cardpayment.BinaryValue;

import java.util.Objects;

/**
 * A single-use key of a card: one payment's credentials.
 */
public class SingleUseKey {
    public BinaryValue id;
    public BinaryValue digitizedCardId;
    /**
     * Not part of equals or hashCode.
     */
    public SingleUseKeyContent content;

    public BinaryValue getId() {
        return id;
    }

    public void setId(BinaryValue id) {
        this.id = id;
    }

    public BinaryValue getDigitizedCardId() {
        return digitizedCardId;
    }

    public void setDigitizedCardId(BinaryValue digitizedCardId) {
        this.digitizedCardId = digitizedCardId;
    }

    public SingleUseKeyContent getContent() {
        return content;
    }

    public void setContent(SingleUseKeyContent content) {
        this.content = content;
    }

    /** A key is the same key when its id and card are. */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SingleUseKey && Objects.equals(id, ((SingleUseKey) obj).id)
                && Objects.equals(digitizedCardId, ((SingleUseKey) obj).digitizedCardId);
    }

    /**
     * Hashes the same two fields that equals compares, so equal keys share a hash code; null ids
     * are allowed on both sides.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, digitizedCardId);
    }
}

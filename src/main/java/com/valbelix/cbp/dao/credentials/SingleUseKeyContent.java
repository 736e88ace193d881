/*
 * Carries the parts of one single-use key as BinaryValue fields that callers set and read one by
 * one. Info, IDN, ATC and hash are set as BinaryValue values, while the two contactless session
 * keys are set from raw bytes and wrapped here.
 */
package com.valbelix.cbp.dao.credentials;

import app.cardpayment.BinaryValue;

/**
 * The parts of a single-use key: its info, ATC, IDN, hash and the session keys of a payment.
 */
public class SingleUseKeyContent {
    public BinaryValue info, idn, atc, hash;
    public BinaryValue sukContactlessUmd, sessionKeyContactlessMd, sukRemotePaymentUmd, sessionKeyRemotePaymentMd;

    public BinaryValue getInfo() {
        return info;
    }

    public void setInfo(BinaryValue info) {
        this.info = info;
    }

    public BinaryValue getIdn() {
        return idn;
    }

    public void setIdn(BinaryValue idn) {
        this.idn = idn;
    }

    public BinaryValue getAtc() {
        return atc;
    }

    public void setAtc(BinaryValue atc) {
        this.atc = atc;
    }

    public BinaryValue getHash() {
        return hash;
    }

    public void setHash(BinaryValue hash) {
        this.hash = hash;
    }

    public BinaryValue getSukContactlessUmd() {
        return sukContactlessUmd;
    }

    /**
     * A null array leaves the field null instead of wrapping it, so the getter then returns null.
     */
    public void setSukContactlessUmd(byte[] key) {
        this.sukContactlessUmd = key == null ? null : BinaryValue.of(key);
    }

    public BinaryValue getSessionKeyContactlessMd() {
        return sessionKeyContactlessMd;
    }

    public void setSessionKeyContactlessMd(byte[] key) {
        this.sessionKeyContactlessMd = key == null ? null : BinaryValue.of(key);
    }

    /**
     * The two remote-payment fields have getters here but are written only through their public
     * fields.
     */
    public BinaryValue getSukRemotePaymentUmd() {
        return sukRemotePaymentUmd;
    }

    public BinaryValue getSessionKeyRemotePaymentMd() {
        return sessionKeyRemotePaymentMd;
    }
}

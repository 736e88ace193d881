/*
 * A Flexjson transformer that writes a Byte value as a quoted upper-case hex string. isInline
 * returns false.
 */
package app.cardpayment;

import flexjson.transformer.AbstractTransformer;

/**
 * Записывает байт в виде hex-строки в верхнем регистре
 */
public class UpperHexTransformer extends AbstractTransformer {

    @Override
    public Boolean isInline() {
        return false;
    }

    @Override
    public void transform(Object value) {
        // A value that is not a Byte makes this cast throw a ClassCastException.
        String stringValue = HexUtils.bytesToHex(new byte[] {(Byte) value});
        getContext().writeQuoted(stringValue.toUpperCase());
    }
}

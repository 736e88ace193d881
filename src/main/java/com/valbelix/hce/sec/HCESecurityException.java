/*
 * A checked exception that carries only a message, which it passes to Exception.
 */
package com.valbelix.hce.sec;

public class HCESecurityException extends Exception {
    public HCESecurityException(String message) {
        super(message);
    }
}

package app.cardpayment;

import java.nio.charset.StandardCharsets;

/**
 * Constants of the mobile payment application.
 */
public final class MpaConstants {
    /** The application part of the input from which the card store's key is derived. */
    public static final byte[] MPA_KEY = "app.cardpayment.MPA".getBytes(StandardCharsets.US_ASCII);
}

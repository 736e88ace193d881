package app.cardpayment;

import com.quatalin.hce.dao.CardNetwork;

/**
 * Codes under which the card store keeps networks and statuses.
 */
public final class ValueMapper {
    public static int networkCode(CardNetwork network) {
        return network.ordinal();
    }

    public static CardNetwork networkFromCode(int code) {
        return CardNetwork.values()[code];
    }

    public static int statusCode(ProvisionStatus status) {
        return status.ordinal();
    }
}

/*
 * Builds a new AddCardHelper around the given card store on every call.
 */
package app.cardpayment;

public final class AddCardHelperFactory {
    public static AddCardHelper newInstance(CardStore store) {
        return new AddCardHelper(store);
    }
}

/*
 * Empty module type; CardSessionProvider stores one when it is created.
 */
package app.cardpayment;

public class ClientModule {
}

/*
 * Receives a single BinaryValue result through onResult.
 */
package app.cardpayment;

public interface ResultCallback {
  void onResult(BinaryValue data);
}

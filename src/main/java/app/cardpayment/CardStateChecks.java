/*
 * Queries about card state. Most take a card id, while isActive and isDeleted take no argument.
 */
package app.cardpayment;

public interface CardStateChecks {

  boolean isActive();

  boolean isProvisioned(String cardId);

  boolean isDeleted();

  boolean isSuspended(String cardId);

  boolean isLocked(String cardId);

  boolean isExpired(String cardId);

  boolean isDefault(String cardId);

  boolean isRemote(String cardId);
}

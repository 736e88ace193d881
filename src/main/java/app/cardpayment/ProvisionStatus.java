package app.cardpayment;

/**
 * Provisioning state of a stored card.
 */
public enum ProvisionStatus {
    CREATED, PROVISIONED, ACTIVATED, SUSPENDED, DELETED
}

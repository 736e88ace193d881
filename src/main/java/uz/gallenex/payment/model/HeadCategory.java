/*
 * Top-level grouping a payment category belongs to: payments, partners or the default group.
 */
package uz.gallenex.payment.model;

public enum HeadCategory {
    PAYMENTS,
    PARTNERS,
    DEFAULT
}

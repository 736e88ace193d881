/*
 * Two ways a commission can be stated: as a percentage or as a fixed amount.
 */
package uz.gallenex.moneysend.expect.model;

public enum CommissionType {
    PERCENTAGE,
    AMOUNT
}

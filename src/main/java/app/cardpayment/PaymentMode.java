package app.cardpayment;

/**
 * ## Defines supported payment flows for HCE transactions.
 */
public enum PaymentMode
{
    CONTACTLESS_EMV,
    CONTACTLESS_MAGSTRIPE,
    REMOTE_DSRP_EMV,
    REMOTE_DSRP_UCAF,
}

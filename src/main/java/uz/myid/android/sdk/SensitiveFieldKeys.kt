package uz.myid.android.sdk

/**
 * Keys of sensitive fields, grouped by kind.
 */
object SensitiveFieldKeys {
    /**
     * Matching is case-sensitive, which is why "balance" and "Balance" both appear below.
     */
    val amountKeys = hashSetOf("amount")
    val currencyKeys = hashSetOf("currency")
    val payAmountKeys = hashSetOf("pay_amount")
    val paynetAmountKeys = hashSetOf("paynet_amount")
    val agentInnKeys = hashSetOf("agent_inn")
    /**
     * Keys for payment or charge fields.
     */
    val paymentKeys = hashSetOf(
        "last_paid",
        "saldo_n",
        "charge",
        "PAYER_PAYMENT_LAST",
        "p_charge",
        "payment",
    )

    /**
     * Keys for balance, saldo or debt fields.
     */
    val balanceKeys = hashSetOf(
        "saldo",
        "saldo_k",
        "PAYER_ARREARS",
        "balance",
        "Balance",
        "uDeposit",
        "sld_sum",
        "p_saldo_k",
        "p_saldo_n",
        "debt",
        "currentBalance"
    )

    /** Shown on no receipt: the agent's tax number. */
    val hiddenKeys get() = agentInnKeys

    /** Left off the receipt: the amount the payer sent in the check request. */
    val excludedKeys get() = payAmountKeys

    /** A second amount the provider adds to the payment. */
    val extraAmountKeys get() = paynetAmountKeys

    /** The charge or last payment, which is the amount due of an invoice. */
    val invoiceAmountKeys get() = paymentKeys
}

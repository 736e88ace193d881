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
}

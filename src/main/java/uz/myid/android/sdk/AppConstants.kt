/*
 * Holds the app's shared string keys. These are shortcut ids, client-role and identification
 * status strings, server field-name groups and an error-code table. Screens compare incoming
 * strings against these values, so every match is exact and case-sensitive. The only state is the
 * mutable collections, which belong to a single object and are therefore shared by every caller.
 */
package uz.myid.android.sdk

object AppConstants {
    const val SHORTCUT_TRANSFERS = "anor.shortcut.transfers"
    const val SHORTCUT_MY_NUMBER = "anor.shortcut.mynumber"
    const val SHORTCUT_REQUEST_MONEY = "anor.shortcut.requestmoney"
    const val SHORTCUT_HUMO_PAY = "anor.shortcut.humopay"
    const val SHORTCUT_QR_SCANNER = "anor.shortcut.qrscanner"

    const val ROLE_NOT_CLIENT = "ROLE_NOT_CLIENT"
    const val ROLE_ONLINE_CLIENT = "ROLE_ONLINE_CLIENT"
    const val ROLE_FULL_CLIENT = "ROLE_FULL_CLIENT"
    const val ROLE_CLIENT_NOT_AVAILABLE = "ROLE_CLIENT_NOT_AVAILABLE"

    /** The online client's role under the name the credit screens compare with. */
    const val roleOnlineClient = ROLE_ONLINE_CLIENT
    /**
     * The same strings as the ROLE_ constants, so comparing against either name gives the same
     * result.
     */
    const val roleFullClient = ROLE_FULL_CLIENT
    const val roleNotClient = ROLE_NOT_CLIENT

    const val REMOTE_IDENTIFICATION = "REMOTE_IDENTIFICATION"
    const val REMOTE_IDENTIFICATION_WAITING = "REMOTE_IDENTIFICATION_WAITING"

    /**
     * The constant names equal the first three role strings, so valueOf on those strings resolves.
     * ROLE_CLIENT_NOT_AVAILABLE has no constant here, and valueOf on it throws
     * IllegalArgumentException.
     */
    enum class ClientRole {
        ROLE_NOT_CLIENT,
        ROLE_ONLINE_CLIENT,
        ROLE_FULL_CLIENT,
    }

    enum class PaymentTokenType {
        TOKEN, ACCOUNT, PAN, INN, FOREX, TKB_TOKEN
    }

    /**
     * These are mutable ArrayLists held by a singleton, so any change a caller makes is seen by
     * every other caller.
     */
    val loanKeys = arrayListOf(
        "recommended_amount",
        "interest_on_term_debt",
        "arrears_on_principal",
        "client_birthday",
        "of_overdue_debt"
    )
    val paymentKeys = arrayListOf("next_pp", "due", "penalty", "debt", "fio")

    /**
     * A field name belongs to a group only if it is an exact member of that group's set. For
     * example, both "balance" and "Balance" must be listed, because the lookup ignores nothing.
     */
    object FieldSets {
        val amountFields = hashSetOf(
            "amount"
        )
        val currencyFields = hashSetOf(
            "currency"
        )
        val payAmountFields = hashSetOf(
            "pay_amount"
        )
        val paynetAmountFields = hashSetOf(
            "paynet_amount"
        )
        // The dot is part of the literal, so only a key spelled exactly "res_.amount" matches.
        val resAmountFields = hashSetOf(
            "res_.amount"
        )

        val agentInnFields = hashSetOf(
            "agent_inn"
        )
        val chargeFields = hashSetOf(
            "last_paid",
            "saldo_n",
            "charge",
            "PAYER_PAYMENT_LAST",
            "p_charge"
        )

        val balanceFields = hashSetOf(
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


    /**
     * Each code maps to one comma-joined string. Code "250" yields "10060,10061", which a reader
     * must split to get the separate codes.
     */
    val errorCodes = hashMapOf(
        "250" to "10060,10061",
    )
}

package uz.myid.android.sdk

/** The cashback transfer's sum in minor units (tiyin): the amount sent and the commission on it. */
data class AllAmountState(
    val amount: Double = 0.0,
    val commission: Double = 0.0,
)

/** The names the cashback screen and its view model give the same sum. */
typealias AllAmountInfo = AllAmountState
typealias AmountWithCommission = AllAmountState

/** The card or wallet that a cashback transfer goes to. */
typealias BalanceHolder = Payable

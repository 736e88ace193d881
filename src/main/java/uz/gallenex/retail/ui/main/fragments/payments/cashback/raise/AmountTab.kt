package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

/** A tab of the cashback amount: the whole cashback balance, or a fixed amount in UZS. */
sealed interface AmountTab {
    object All : AmountTab

    data class Fixed(val value: Double) : AmountTab
}

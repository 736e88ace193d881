package uz.gallenex.retail.ui.deposit.model

// The numeric type is passed to the constructor but not stored.
enum class DepositAction(type: Int) {
    /**
     * Values are listed in the same order as their type numbers, one to four.
     */
    OPEN_USER_DEPOSIT_BY_ID(1),
    OPEN_USER_ALL_DEPOSITS(2),
    OPEN_DEPOSIT_BY_ID(3),
    OPEN_ALL_DEPOSITS(4)
}

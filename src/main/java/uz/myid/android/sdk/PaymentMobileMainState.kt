/*
 * Holds the immutable state of a mobile payment screen and derives display values from it when an
 * instance is built. The no-argument constructor gives the starting state, and new states come
 * from copy(), which runs the property initializers again so derived values always match the
 * fields. amountValue comes from the selected tab and feeds isAmountInRange and
 * amountErrorMessage, which check it against the limits in phoneResultModel.
 */
package uz.myid.android.sdk

import uz.gallenex.common.card.manager.base.AbstractCard
import uz.gallenex.common.card.manager.base.AbstractWallet
import uz.gallenex.feature.payment.mobile.main.impl.model.tab.buildTabSwitchList
import uz.anormobile.retail.R

data class PaymentMobileMainState(
    val abstractCard: AbstractCard?,
    val abstractWallet: AbstractWallet?,
    val cards: List<AbstractCard>,
    val wallets: List<AbstractWallet>,
    val selectedTabSwitchPosition: Int,
    val tabSwitchList: TabSwitchList<ListItem>,
    val internetPackagesBottomSheetModel: PackageList?,
    val phoneNumber: String,
    val paymentAmount: String,
    val cashbackAmount: Double,
    val selectedInternetPackageModel: PackageItem?,
    val invalidBalance: Boolean,
    val balanceDirectionSwitcherMsg: ObjectWrapper?,
    val phoneDirectionSwitcherMsg: ObjectWrapper?,
    val phoneResultModel: PhoneResultModel?,
    val isCheckingPhone: Boolean,
    val isWrongPhone: Boolean,
    val inputFocusOwner: InputFocus?,
    val amountWithCommission: Double,
    val loading: Boolean,
    val errorMsg: ObjectWrapper?,
    val errorBottomSheetModel: ErrorBottomSheetModel?,
    val contactsPermissionDialog: ContactsPermissionBottomSheetModel?
) {

    /**
     * Starting state: no payment source, empty lists and inputs, tab position 0, and a tab list
     * built by buildTabSwitchList.
     */
    constructor() : this(
        abstractCard = null,
        abstractWallet = null,
        cards = emptyList(),
        wallets = emptyList(),
        selectedTabSwitchPosition = 0,
        tabSwitchList = buildTabSwitchList(),
        internetPackagesBottomSheetModel = null,
        phoneNumber = "", paymentAmount = "", cashbackAmount = 0.0,
        selectedInternetPackageModel = null, invalidBalance = false,
        balanceDirectionSwitcherMsg = null, phoneDirectionSwitcherMsg = null,
        phoneResultModel = null, isCheckingPhone = false, isWrongPhone = false,
        inputFocusOwner = null, amountWithCommission = 0.0, loading = false,
        errorMsg = null, errorBottomSheetModel = null, contactsPermissionDialog = null
    )

    /**
     * The focused input decides which direction message amountSource shows first.
     */
    enum class InputFocus {
        BALANCE, PHONE_NUMBER
    }

    // BPC for cards whose number starts with 5477, PC for other cards, NCI for wallets
    val paymentMethod: String? = when {
        abstractCard != null -> {
            if (abstractCard.cardNumber().startsWith("5477")) "BPC"
            else "PC"
        }

        abstractWallet != null -> "NCI"
        else -> null
    }

    /**
     * True only when phoneResultModel is present and its result is not null.
     */
    val hasPhoneResult = phoneResultModel?.result != null

    /**
     * With BALANCE focus, the balance message wins over the phone message, and PHONE_NUMBER focus
     * reverses that order. With no focus, the arrow icon shows even if messages are set.
     */
    val amountSource: StatusIndicator = when (inputFocusOwner) {
        InputFocus.BALANCE -> {
            balanceDirectionSwitcherMsg?.let { StatusIndicator.Text(it) }
                ?: phoneDirectionSwitcherMsg?.let { StatusIndicator.Text(it) }
                ?: StatusIndicator.Active(IconValue(R.drawable.icon_arrow_down))
        }

        InputFocus.PHONE_NUMBER -> {
            phoneDirectionSwitcherMsg?.let { StatusIndicator.Text(it) }
                ?: balanceDirectionSwitcherMsg?.let { StatusIndicator.Text(it) }
                ?: StatusIndicator.Active(IconValue(R.drawable.icon_arrow_down))
        }

        else -> StatusIndicator.Active(IconValue(R.drawable.icon_arrow_down))
    }

    /**
     * Tab 0 parses the typed amount, so empty or non-numeric text such as "12a" gives 0. Other
     * tabs use the selected package price, or 0 if no package is selected.
     */
    val amountValue: Long =
        if (selectedTabSwitchPosition == 0) {
            paymentAmount.toLongOrNull() ?: 0L
        } else {
            selectedInternetPackageModel?.price ?: 0L
        }

    /**
     * The range includes both ends, so with limits 1000..5000 an amount of 5000 passes. It is
     * always false while invalidBalance is set or no phoneResultModel exists.
     */
    val isAmountInRange: Boolean =
        !invalidBalance && phoneResultModel != null && (amountValue in phoneResultModel.minAmount..phoneResultModel.maxAmount)

    /**
     * Picks the minimum message when the amount is below minAmount and the maximum message when it
     * is above maxAmount, with the limit formatted into the text.
     */
    val amountErrorMessage: ObjectWrapper? = run {
        val dynamicMessage = phoneResultModel?.let { payment ->
            when {
                amountValue < payment.minAmount -> ObjectWrapper(
                    resource(
                        R.string.mobile_payment_min_pay_amount,
                        formatAmount(payment.minAmount)
                    )
                )

                amountValue > payment.maxAmount -> ObjectWrapper(
                    resource(
                        R.string.mobile_payment_max_pay_amount,
                        formatAmount(payment.maxAmount)
                    )
                )

                else -> null
            }
        }
        // Hides the message at 0, so an empty field shows no error. For example, 500 with a
        // minimum of 1000 gives the minimum message, while 0 gives null.
        dynamicMessage?.let { message -> message.takeIf { amountValue > 0L } }
    }

    /**
     * Present whenever phoneResultModel exists, whatever the entered amount.
     */
    val amountRangeMessage: ObjectWrapper.Resource? =
        phoneResultModel?.let {
            resource(
                R.string.mobile_payment_min_max_pay_amount,
                formatAmount(it.minAmount),
                formatAmount(it.maxAmount)
            )
        }
}

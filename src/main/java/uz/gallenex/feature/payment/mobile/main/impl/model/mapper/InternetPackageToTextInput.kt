/*
 * Turns one internet package into a text field model. Its title shows the package name, the
 * formatted amount and UZS, and its subtitle shows the commission percent. A cashback line is
 * added only when cashback is above zero.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.mapper

import uz.anormobile.retail.R
import uz.myid.android.sdk.ObjectWrapper
import uz.myid.android.sdk.PackageItem
import uz.myid.android.sdk.TextFieldModel
import uz.myid.android.sdk.format
import uz.myid.android.sdk.formatAmount

private const val CURRENCY_UZS = "UZS"

/**
 * The commission subtitle uses the passed commissionPercent, while the cashback line uses the
 * item's own percent. With cashbackAmount 0.0 or less, takeIf yields null, so colored is null.
 */
internal fun PackageItem.toTextInput(commissionPercent: Double): TextFieldModel = TextFieldModel.create(
    title = "$name — ${formatAmount(amount)} $CURRENCY_UZS",
    dropDown = false,
    enable = true,
    description = R.string.mobile_payment_internet_package_type,
    rightIcon = null,
    firstSubtitle = ObjectWrapper.of(R.string.mobile_payment_commission, "$commissionPercent%"),
    hasError = false,
    isReadOnly = false,
    validationRes = null,
    validationResArgs = null,
    endAlignedSubtitles = null,
    vibrate = false,
    colored = ObjectWrapper(
        ObjectWrapper.of(
            R.string.mobile_payment_cashback,
            "$percent%",
            cashbackAmount.format()
        )
    ).takeIf { cashbackAmount > 0.0 }?.resource
)

/*
 * A sealed set of display states read by Cashback.setCashbackType. Each state carries a message
 * string resource and a text color attribute. Loading and Success fix the color to
 * colorSubsectionTextSecondaryDetail, while Error takes its color from the caller.
 */
package uz.gallenex.uikit.view.widget.cashback

import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import uz.anormobile.retail.R
import uz.myid.android.sdk.ViewState5 as ViewState

sealed class CashbackType(
        @StringRes val messageResId: Int,
        @AttrRes val textColorAttr: Int,
) {
    class Loading(
            @StringRes
            messageResId: Int,
    ) : CashbackType(messageResId, R.attr.colorSubsectionTextSecondaryDetail)

    class Error(
            @StringRes
            messageResId: Int,
            textColorAttr: Int,
    ) : CashbackType(messageResId, textColorAttr)

    /**
     * successMessageResId is passed up as messageResId, so both hold the same value.
     * setCashbackType reads successMessageResId.
     */
    data class Success(
            @StringRes val successMessageResId: Int,
            val moneyAmount: Number,
            val balanceState: ViewState,
    ) : CashbackType(successMessageResId, R.attr.colorSubsectionTextSecondaryDetail)
}

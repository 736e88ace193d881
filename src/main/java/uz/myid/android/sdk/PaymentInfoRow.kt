package uz.myid.android.sdk

import androidx.annotation.StringRes

/**
 * One row of a home payment's details: a label and the value shown beside it.
 */
data class PaymentInfoRow(@StringRes val label: Int, val value: DisplayValue)

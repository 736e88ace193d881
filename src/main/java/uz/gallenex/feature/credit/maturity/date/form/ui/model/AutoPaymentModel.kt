/*
 * Groups a title and a description ObjectWrapper into one immutable value that is compared by its
 * contents.
 */
package uz.gallenex.feature.credit.maturity.date.form.ui.model

import uz.myid.android.sdk.ObjectWrapper

data class AutoPaymentModel(
    val title: ObjectWrapper,
    val description: ObjectWrapper,
)

/*
 * Carries a title and body text, plus an optional balance component and informer list item that
 * may be null.
 */
package uz.gallenex.feature.credit.approved.form.ui.model

import uz.myid.android.sdk.ComponentSpec
import uz.myid.android.sdk.ListItemModel
import uz.myid.android.sdk.TextHolder

data class ResultContainerModel(
    val title: TextHolder,
    val balanceModel: ComponentSpec?,
    val informerModel: ListItemModel?,
    val bodyContainerText: TextHolder
)

/*
 * Defines the small chip with no icon that stands for the saved recipients list, with its label
 * taken from a string resource.
 */
package uz.gallenex.feature.asiapay.recipients.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.ComponentSize2 as ComponentSize
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.ObjectWrapper

/**
 * It is a single instance, so buildRecipientsRequestState compares against it to pick the
 * not-saved empty text.
 */
internal data object SavedRecipients : BaseChip() {
    override val id: String = "SAVED_RECIPIENTS"
    override val icon: IconValue? = null
    override val text: ObjectWrapper = ObjectWrapper(R.string.asia_pay_saved_recipients)
    override val size: ComponentSize = ComponentSize.Small
}

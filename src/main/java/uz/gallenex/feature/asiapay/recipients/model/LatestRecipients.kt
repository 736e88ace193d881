/*
 * Defines the small chip with no icon that stands for the latest recipients list, with its label
 * taken from a string resource.
 */
package uz.gallenex.feature.asiapay.recipients.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.ComponentSize2 as ComponentSize
import uz.myid.android.sdk.IconValue
import uz.myid.android.sdk.ObjectWrapper

/**
 * As a data object it has a single instance, so the chip builders can match it with `when` by
 * equality.
 */
internal data object LatestRecipients : BaseChip() {
    /**
     * This id differs from the SavedRecipients id, which keeps the two chips distinct.
     */
    override val id: String = "LAST_RECIPIENTS"
    override val icon: IconValue? = null
    override val text: ObjectWrapper = ObjectWrapper(R.string.asia_pay_last_recipients)
    override val size: ComponentSize = ComponentSize.Small
}

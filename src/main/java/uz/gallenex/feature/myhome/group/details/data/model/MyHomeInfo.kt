/*
 * Name plus payment list; the nullable count is stored, not computed from the list.
 */
package uz.gallenex.feature.myhome.group.details.data.model

import uz.gallenex.feature.myhome.common.model.Payment

data class MyHomeInfo(
    val name: String,
    val paymentsCount: Int?,
    val payments: List<Payment>
)

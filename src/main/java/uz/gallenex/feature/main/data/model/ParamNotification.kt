/*
 * Optional limit amount and period that parameterise a notification.
 */
package uz.gallenex.feature.main.data.model

data class ParamNotification(
     val limitAmount: Long? = null,
     val period: Int? = null
)

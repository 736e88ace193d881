/*
 * Plain value holder whose four fields are all nullable and default to null, so it can be built
 * with no arguments.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import java.io.Serializable

data class EntityCashbackPercentageField(
    val percentage: Double? = null,
    val type: String? = null,
    val bin: String? = null,
    val regex: String? = null
): Serializable

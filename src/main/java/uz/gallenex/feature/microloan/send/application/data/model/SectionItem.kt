package uz.gallenex.feature.microloan.send.application.data.model

import uz.myid.android.sdk.IdentifiedPaymentType

/**
 * Бұл секция элемент.
 */
data class SectionItem(val rows: List<IdentifiedPaymentType>)

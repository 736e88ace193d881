/*
 * Function that returns a CardItem's card identifier as Any.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.mycards.ui.model.CardItem

@JvmField
val CardItemCardSelector: Function1<CardItem, Any> = { it.card.identifier }

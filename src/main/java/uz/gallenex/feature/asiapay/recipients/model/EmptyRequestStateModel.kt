/*
 * Pairs the title and subtitle text for an empty recipients list message.
 */
package uz.gallenex.feature.asiapay.recipients.model

import uz.myid.android.sdk.ObjectWrapper

data class EmptyRequestStateModel(
    val title: ObjectWrapper,
    val subTitle: ObjectWrapper,
)

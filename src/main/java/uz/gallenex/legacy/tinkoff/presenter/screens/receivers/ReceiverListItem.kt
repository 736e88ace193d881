/*
 * Two kinds of receivers-list row: a saved receiver, or a caption-only row given by a string
 * resource.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.receivers

import androidx.annotation.StringRes
import gallenex.legacy.feature.tinkoff.api.models.Arguments

sealed interface ReceiverListItem {

    data class Receiver(val item: Arguments.Receiver) : ReceiverListItem

    data class OtherBankItem(@StringRes val caption: Int) : ReceiverListItem
}

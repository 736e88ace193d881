/*
 * Chooses the empty-state title and subtitle for the recipients list from the active chip and the
 * search text, returning an EmptyRequestStateModel.
 */
@file:JvmName("EmptyRequestStateModelKt")

package uz.gallenex.feature.asiapay.recipients.model

import uz.anormobile.retail.R
import uz.myid.android.sdk.BaseChip
import uz.myid.android.sdk.ObjectWrapper

fun buildRecipientsRequestState(chip: BaseChip, query: String): EmptyRequestStateModel =
    when {
        // A non-empty query is checked before the chip, so a query of "a" with SavedRecipients
        // still gives the not-found text; a query of only spaces also counts as non-empty.
        query.isNotEmpty() -> EmptyRequestStateModel(
            ObjectWrapper(R.string.asia_pay_not_found_recipients_title),
            ObjectWrapper(R.string.asia_pay_not_found_recipients_subtitle),
        )
        // Every other chip, including LatestRecipients, falls through to the last-recipients text.
        chip == SavedRecipients -> EmptyRequestStateModel(
            ObjectWrapper(R.string.asia_pay_not_saved_recipients_title),
            ObjectWrapper(R.string.asia_pay_not_saved_recipients_subtitle),
        )
        else -> EmptyRequestStateModel(
            ObjectWrapper(R.string.asia_pay_last_recipients_empty_title),
            ObjectWrapper(R.string.asia_pay_last_recipients_empty_subtitle),
        )
    }

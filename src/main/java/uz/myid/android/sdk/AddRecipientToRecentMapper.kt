/*
 * Converts an API response, which must be a Recipient or the cast throws, into a mapped
 * recent-recipient relation.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.search.data.mapper.model.toRecentRecipientRelation
import uz.gallenex.feature.payments.search.data.model.Recipient

suspend fun addRecipientToRecentMapper(recipient: ApiResponse) = (recipient as Recipient).toRecentRecipientRelation().map()

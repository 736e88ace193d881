/*
 * Turns each item of a response page into a recipient, then maps it, keeping order.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.data.mapper.model.toRecipient
import uz.gallenex.feature.payments.data.model.response.Content

fun mapRecipients(response: Content) =
    response.content.map { item ->
        item.toRecipient().map()
    }

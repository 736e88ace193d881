package uz.gallenex.feature.transfers.recipients.data.model.chip

import uz.myid.android.sdk.TextResource

/** A chip's title: a string resource. */
typealias StringValue = TextResource

/** The string resource as a chip's title. */
fun Int.asResource(): StringValue = TextResource(this)

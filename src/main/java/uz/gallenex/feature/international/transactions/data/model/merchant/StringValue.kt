package uz.gallenex.feature.international.transactions.data.model.merchant

import uz.myid.android.sdk.TextResource

/** A provider row's text: a string resource. */
typealias StringValue = TextResource

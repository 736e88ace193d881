package uz.myid.android.sdk

import uz.gallenex.feature.asiapay.recipients.model.Recipient

/** The recipients form: the query typed, the chips with the one picked, and the recipients' pages. */
data class ProfileState2(
    val query: String = "",
    val chips: List<BaseChip> = emptyList(),
    val selectedChip: BaseChip? = null,
    val recipients: PagingData<Recipient> = androidx.paging.PagingData.empty(),
)

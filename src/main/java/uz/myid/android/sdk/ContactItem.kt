package uz.myid.android.sdk

/** A titled value of a product screen's contacts or link cards (CardsScreenState.Contacts, LinkCards). */
data class ContactItem(
    val title: String? = null,
    val value: String? = null,
)

package uz.myid.android.sdk

import uz.gallenex.resource.text.Text

// What the my-home create-group screen and its state (MyHomeCreateGroupState) name, under the names they use.

/** A section title row of the create-group list: its text in the given typography. */
data class ListTitleItem(
    val id: String,
    val text: Text,
    val typoStyle: TypographyStyle,
) : ListItemPayload {
    override val listId: Any get() = id
}

/** The added payment's list id, under the name the create-group state reads it by. */
val AddedPayment.paymentId: AddedPaymentListId get() = id

/** The group name typed so far. */
val GroupNameListItem.value: String get() = name

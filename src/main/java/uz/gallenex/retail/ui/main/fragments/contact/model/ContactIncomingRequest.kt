/*
 * Four non-null strings: document id, client id, receiver and currency.
 */
package uz.gallenex.retail.ui.main.fragments.contact.model

data class ContactIncomingRequest(
    val docId: String,
    val clientId: String,
    val receiver: String,
    val currency: String,
)

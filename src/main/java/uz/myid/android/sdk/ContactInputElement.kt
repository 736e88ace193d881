/*
 * Maps each contact input element to a fixed string identifier; phone and contact-icon entries
 * come in numbered pairs.
 */
package uz.myid.android.sdk

enum class ContactInputElement(val value: String) {
    CONTACT_INPUT_VIEW("contact_view"),
    CONTACT_INPUT_PHONE1("contact_input_phone1"),
    CONTACT_INPUT_PHONE2("contact_input_phone2"),
    CONTACT_INPUT_CONTACT_ICON1("contact_next_contact1"),
    CONTACT_INPUT_CONTACT_ICON2("contact_next_contact2"),
    CONTACT_INPUT_NEXT_ADD_CARD("contact_next_addcard")
}

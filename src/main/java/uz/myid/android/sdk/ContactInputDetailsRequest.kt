/*
 * Serializable request body holding a form key; the no-argument constructor sets it to CONTACT.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.contact.input.details.form.data.rest.request.ContactInputDetailsRequest")
internal class ContactInputDetailsRequest(
    val formKey: String
) {
    constructor() : this("CONTACT")
}

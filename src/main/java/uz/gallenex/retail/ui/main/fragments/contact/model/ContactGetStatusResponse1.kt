/*
 * Serializable wrapper pairing an optional ContactGetStatus with an optional error message and
 * timestamp.
 */
package uz.gallenex.retail.ui.main.fragments.contact.model

import java.io.Serializable

data class ContactGetStatusResponse1(
    val data: ContactGetStatus?,
    val errorMessage: String?,
    val timestamp: Long?
) : Serializable

/*
 * Serializable value holding sender and receiver name parts, an amount with its currency, a date
 * and a number, all nullable; only number is mutable.
 */
package uz.gallenex.retail.ui.main.fragments.contact.model

import java.io.Serializable
import java.util.Date

data class ContactGetStatus(
    val senderFirstName: String?,
    val senderLastName: String?,
    val senderMiddleName: String?,
    val receiverFirstName: String?,
    val receiverLastName: String?,
    val receiverMiddleName: String?,
    val amount: Double?,
    val currency: String?,
    val date: Date?,
    var number: Int?
) : Serializable

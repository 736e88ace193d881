/*
 * Defines private constants for the type field key and the form type names, matching the strings
 * the serializer compares.
 */
@file:JvmName("AutoPaymentFormsResponseKt")

package uz.gallenex.feature.credit.auto.payment.data.model

private const val TYPE = "type"
private const val DROPDOWN = "DROPDOWN"
private const val RADIO_BUTTON = "RADIO_BUTTON"
private const val OPTION = "OPTION"
private const val CALENDAR = "CALENDAR"
private const val BUTTON = "BUTTON"

/*
 * Holds a single Long id as a CardModel2, with data class equality and copy.
 */
package uz.myid.android.sdk

data class AmirsoyTicketTypeSelectorNavResult(val id: Long) : CardModel2

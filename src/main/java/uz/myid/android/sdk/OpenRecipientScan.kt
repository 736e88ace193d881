/*
 * A singleton transfer event with no data, asking to open the recipient scan.
 */
package uz.myid.android.sdk

data object OpenRecipientScan : TransferEvent

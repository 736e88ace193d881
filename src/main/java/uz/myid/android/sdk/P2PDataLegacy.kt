/*
 * Data class holding one nullable monitoringChequeId, with value-based equality.
 */
package uz.myid.android.sdk

data class P2PDataLegacy(val monitoringChequeId: String?)

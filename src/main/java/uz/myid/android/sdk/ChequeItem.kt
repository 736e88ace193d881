package uz.myid.android.sdk

/**
 * One cheque of the cheque screen's list (ChequeScreenActions.chequesState).
 */
class ChequeItem

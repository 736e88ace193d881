/*
 * Fixes Store3's three type parameters to CardSelectAction, InstallmentSelectCardState and
 * InstallmentAddCardEvent.
 */
package uz.myid.android.sdk

interface IdentificationStore : Store3<CardSelectAction, InstallmentSelectCardState, InstallmentAddCardEvent>

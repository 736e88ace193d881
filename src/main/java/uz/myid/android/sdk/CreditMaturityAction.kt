/*
 * Sealed action type whose only case is the LoadCreditMaturityDate object.
 */
package uz.myid.android.sdk

sealed interface CreditMaturityAction {

    data object LoadCreditMaturityDate: CreditMaturityAction

}

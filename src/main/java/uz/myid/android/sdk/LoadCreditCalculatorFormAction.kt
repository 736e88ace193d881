/*
 * Defines the single action that asks to load the credit calculator form.
 */
package uz.myid.android.sdk

sealed interface LoadCreditCalculatorFormAction {
  data object LoadCreditCalculatorForm : LoadCreditCalculatorFormAction
}

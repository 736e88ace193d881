/*
 * Extends FormComponent with access to a CreditApprovedFormController.
 */
package uz.myid.android.sdk

interface FormDeps : FormComponent {
    fun getNavigator4(): CreditApprovedFormController
}

/*
 * Extends the recipient payments component with a getter for its FeatureStore2 UI state.
 */
package uz.myid.android.sdk

interface UiStateProvider2 : RecipientPaymentsComponent {
    fun getUiState(): FeatureStore2
}

/*
 * Callback that accepts a UiEvent and does nothing with it except read its id.
 */
package uz.myid.android.sdk

internal object IgnoreUiEvent : (UiEvent) -> Unit {
    override fun invoke(value: UiEvent) {
        value.id
    }
}

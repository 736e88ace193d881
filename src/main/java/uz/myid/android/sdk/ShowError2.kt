/*
 * Error event holding a UI text message; its string form reads ShowError, not ShowError2.
 */
package uz.myid.android.sdk

public data class ShowError2(
    public val message: UiText2,
) : ErrorEvent {
    override fun toString(): String = "ShowError(message=$message)"
}

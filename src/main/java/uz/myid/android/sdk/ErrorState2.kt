/*
 * Holds an error text as a StateValue; toString prints it under the label Error.
 */
package uz.myid.android.sdk

data class ErrorState2(
    val errorText: StateValue<String?>
) {
    override fun toString(): String = "Error(errorText=$errorText)"
}

/*
 * Holds one serialized boolean under the JSON name "state", true by default; toString prints it
 * under the name Update.
 */
package uz.myid.android.sdk

data class UpdateState(
    @SerializedName("state")
    private val state: Boolean = true
) {

    override fun toString(): String = "Update(state=$state)"
}

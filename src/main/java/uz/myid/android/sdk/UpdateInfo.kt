/*
 * Holds an update's id and name, read from the JSON keys "id" and "name".
 */
package uz.myid.android.sdk

data class UpdateInfo(@SerializedName("id") val id: Long, @SerializedName("name") private val name: String) {
    override fun toString(): String = "Update(id=$id, name=$name)"
}

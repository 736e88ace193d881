package uz.myid.android.sdk

data class UpdateInfo(@JsonName("id") val id: Long, @JsonName("name") private val name: String) {
    override fun toString(): String = "Update(id=$id, name=$name)"
}

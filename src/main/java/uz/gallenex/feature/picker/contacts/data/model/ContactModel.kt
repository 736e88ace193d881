/*
 * Models list entries as Section headers keyed by one character and Contact rows whose initials
 * are derived once from the name when the row is built.
 */
package uz.gallenex.feature.picker.contacts.data.model

sealed class ContactModel {
    class Section(
        val name: Char,
    ) : ContactModel()

    data class Contact(
        val id: String,
        val name: String,
        val number: String? = null,
    ) : ContactModel() {
        val initials = createInitials()

        private fun createInitials(): String {
            val splitNames = name.split(SPACE)
            // Only the first two space-separated parts count: "anna lee smith" gives "AL", "anna"
            // gives "A", and an empty part adds "".
            return if (splitNames.size == 1) {
                splitNames[0].firstLetter()
            } else {
                val fullName = "${splitNames[0].firstLetter()}${splitNames[1].firstLetter()}"
                fullName
            }
        }

        private fun String.firstLetter(): String {
            return this.firstOrNull()?.toString()?.uppercase() ?: ""
        }
    }

    private companion object {
        private const val SPACE = " "
    }
}

/*
 * Makes a set of enum entries serializable by keeping only the enum class, read from the array's
 * component type; readResolve rebuilds the entries from that class's constants.
 */
package uz.myid.android.sdk

import java.io.Serializable

class EnumEntriesSerializer<E : Enum<E>>(entries: Array<E>) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 0
    }

    private val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    // Rebuilds the entries from the enum class when deserialized
    private fun readResolve(): Any {
        val enumConstants = enumClass.enumConstants
        return enumEntries(enumConstants)
    }
}

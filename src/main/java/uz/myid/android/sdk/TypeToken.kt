/*
 * Describes a type by a discriminator and a name, and tests whether a given value belongs to that
 * type.
 */
package uz.myid.android.sdk

interface TypeToken<T> : ActionMarker2 {
    val discriminator: String
    val typeName: String
    fun matches(value: Any?): Boolean
    override fun hashCode(): Int
}

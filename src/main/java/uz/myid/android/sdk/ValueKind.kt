/*
 * Serializable base type that uses Vk2 as its serializer; its toString returns each subclass's
 * describe text.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable(with = Vk2::class)
abstract class ValueKind : PolymorphicPayload() {

    abstract fun describe(): String

    abstract fun isTextual(): Boolean

    override fun toString(): String {
        return describe()
    }
}

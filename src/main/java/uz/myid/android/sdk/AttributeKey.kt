/*
 * Typed key made of a non-blank name and a serializer; two keys are equal and hash alike only when
 * both name and serializer match, so keys sharing a name but not a serializer stay distinct.
 */
package uz.myid.android.sdk

public class AttributeKey<T : Any>(public val name: String, internal val type: BodySerializer) {
    init {
        if (name.isBlank()) throw IllegalArgumentException("Name can't be blank")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeKey<*>) return false
        return name == other.name && type == other.type
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}

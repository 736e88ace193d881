/*
 * Implements a SerialDescriptor for primitive kinds that has no elements. Every element lookup
 * fails with IllegalStateException. Equality and hashing use only serialName and kind.
 */
package uz.myid.android.sdk

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class PrimitiveSerialDescriptor(override val serialName: String,  override val kind: PrimitiveKind) : SerialDescriptor {
    /**
     * Zero elements means callers should not reach the element methods below, each of which
     * throws.
     */
    override val elementsCount: Int = 0
    override fun getElementName(index: Int): String = error("Primitive descriptor does not have elements")
    override fun getElementIndex(name: String): Int = error("Primitive descriptor does not have elements")
    override fun getElementAnnotations(index: Int): List<Annotation> = error("Primitive descriptor does not have elements")
    override fun getElementDescriptor(index: Int): SerialDescriptor = error("Primitive descriptor does not have elements")
    override fun isElementOptional(index: Int): Boolean = error("Primitive descriptor does not have elements")
    override val annotations: List<Annotation> get() = emptyList()
    /**
     * Two descriptors with the same name and kind are equal, even if they are separate instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveSerialDescriptor) return false
        return serialName == other.serialName && kind == other.kind
    }

    /**
     * The hash is built from the same two fields as equals. For example, kind hash 1 and name hash
     * 2 give 31*1+2 = 33.
     */
    override fun hashCode(): Int = 31*kind.hashCode() + serialName.hashCode()
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}

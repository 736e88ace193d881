/*
 * Descriptor wrapper that reports its original as nullable: isNullable is always true and the
 * serial name gains a trailing question mark, while kind, elements, annotations and the inline
 * flag come straight from original.
 */
package uz.myid.android.sdk

class NullableSerialDescriptor(val original: DataDescriptor) : DataDescriptor, KSerializerMarker {
    override val serialName: String = this.original.serialName + '?'
    override val elementNames: Set<String> = PrintWriter.cachedNames(this.original)
    override val isNullable: Boolean get() = true

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    /**
     * Only another wrapper whose original is equal matches, not the bare wrapped descriptor.
     */
    override fun equals(other: Any?): Boolean = this === other || other is NullableSerialDescriptor && original == other.original
    override val kind: SerialKind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override fun getElementName(index: Int): String = original.getElementName(index)

    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): DataDescriptor = original.getElementDescriptor(index)

    override val annotations: List<Annotation>
        get() = original.annotations

    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override val isInline: Boolean
        get() = original.isInline

    /**
     * Multiplying by 31 keeps hashes consistent with equals yet apart from the original's, e.g. an
     * original hashing to 2 gives 62.
     */
    override fun hashCode(): Int = original.hashCode() * 31

    override fun toString(): String {
        return "$original?"
    }
}

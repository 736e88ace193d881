/*
 * Describes a serializable type's elements. At construction it copies the builder's names,
 * descriptors, annotations and optional flags into arrays and builds a name-to-index map.
 * Per-index getters read those arrays directly, so an out-of-range index throws. Equality compares
 * the serial name, type parameters, element count, and each element's serial name and kind. The
 * hash is computed on first use.
 */
package uz.myid.android.sdk

class SerialDescriptorImpl(
    private val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<DataDescriptor>,
    builder: SerialDescriptorBuilder
) : DataDescriptor, KSerializerMarker {

    override val annotations: List<Annotation> = builder.annotations
    private val elementNameSet: Set<String>
    private val elementNames: Array<String>
    private val elementDescriptors: Array<DataDescriptor>
    private val elementAnnotations: Array<List<Annotation>>
    private val elementOptional: BooleanArray
    private val indices: Map<String, Int>
    private val typeParameterDescriptors: Array<DataDescriptor>
    /**
     * Lazy so the hash reads typeParameterDescriptors only after the init block has assigned it,
     * and is computed at most once.
     */
    private val hashCodeLazy: Lazy<Int> = lazy { AppUtils2.descriptorHashCode(this, typeParameterDescriptors) }

    override fun getElementName(index: Int): String = elementNames[index]
    /**
     * Returns -3 when the name is not an element name.
     */
    override fun getElementIndex(name: String): Int = indices[name] ?: -3

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): DataDescriptor = elementDescriptors[index]

    override fun isInline(): Boolean {
        return false
    }

    override fun isNullable(): Boolean {
        return false
    }

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    init {
        val namesSet = builder.elementNames
        this.elementNameSet = namesSet.toHashSet()
        this.elementNames = namesSet.toTypedArray()
        this.elementDescriptors = FragmentViewModels.toDescriptorArray(builder.elementDescriptors)
        this.elementAnnotations = builder.elementAnnotations.toTypedArray()
        val elementOptionals = builder.elementOptionals
        this.elementOptional = elementOptionals.toBooleanArray()
        // Pairs each name with its position, so names [a, b] give {a=0, b=1}. For a repeated name,
        // toMap keeps the last index.
        val indexedNames = this.elementNames.withIndex()
        val namePairs = ArrayList<Pair<String, Int>>()
        for (item in indexedNames) {
            namePairs.add(Pair<String, Int>(item.value, item.index))
        }
        this.indices = namePairs.toMap()
        this.typeParameterDescriptors = FragmentViewModels.toDescriptorArray(typeParameters)
    }

    override fun getSerialName(): String = serialName
    override fun getElementNames(): Set<String> = elementNameSet

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Element names and annotations are not compared. elementsCount must not exceed the
        // builder's element count, or the index lookups throw.
        return other is SerialDescriptorImpl && serialName == other.serialName && other.typeParameterDescriptors.contentEquals(typeParameterDescriptors) && elementsCount == other.elementsCount && (0 until elementsCount).all { index ->
            getElementDescriptor(index).getSerialName() == other.getElementDescriptor(index).getSerialName() && getElementDescriptor(index).kind == other.getElementDescriptor(index).kind
        }
    }

    override fun hashCode(): Int = hashCodeLazy.value

    /**
     * A type named Point with elements x and y, each of serial name Int, gives Point(x: Int, y:
     * Int).
     */
    override fun toString(): String {
        return (0 until elementsCount)
            .joinToString(", ", "$serialName(", ")") { index -> "${getElementName(index)}: ${getElementDescriptor(index).getSerialName()}" }
    }
}

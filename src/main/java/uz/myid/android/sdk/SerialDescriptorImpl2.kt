/*
 * Describes an enumerated type whose elements each get their own child descriptor, built lazily on
 * first access. Equality accepts any Descriptor of kind Enumerated with the same serial name and
 * element names, not only this class. The hash code mixes the serial name with the element labels,
 * and toString lists the labels.
 */
package uz.myid.android.sdk

class SerialDescriptorImpl2(name: String, elementsCount: Int) : GeneratedDescriptor(name, null, elementsCount) {

    override val kind: DescriptorKind = DescriptorKind.Enumerated

    // every element is described by its own leaf descriptor named "<name>.<element>"
    private val elementDescriptors: Array<Descriptor> by lazy {
        Array(elementsCount) { index ->
            SerialDescriptorBuilder.create("$name.${names[index]}", ActionResult.FourthOption, emptyArray(), EmptyScopeLambda.EMPTY)
        }
    }

    /**
     * The first call builds every element descriptor, and an index outside 0 until elementsCount
     * throws.
     */
    override fun getElementDescriptor(index: Int): Descriptor {
        return elementDescriptors[index]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Descriptor) return false

        // Kind is compared by reference against the Enumerated object.
        if (other.kind !== DescriptorKind.Enumerated) return false
        if (serialName != other.serialName) return false
        if (StateFactory.elementNamesOf(this) != StateFactory.elementNamesOf(other)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        val currentElementOptions = elementLabels
        // With labels A and B, the fold gives (1*31 + hash(A))*31 + hash(B), and this is added to
        // 31 times the name's hash.
        result = 31 * result + currentElementOptions.fold(1) { acc, extension -> acc * 31 + extension.hashCode() }
        return result
    }

    override fun toString(): String {
        val currentElementDescriptors = elementLabels
        // A descriptor named Color with labels red and green prints as Color(red, green).
        return currentElementDescriptors.joinToString(", ", "$serialName(", ")")
    }
}

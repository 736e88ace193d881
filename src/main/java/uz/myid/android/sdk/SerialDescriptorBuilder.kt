/*
 * Collects the elements of a serial descriptor under one serial name. addElement appends to
 * parallel lists kept aligned by index and rejects a name already added.
 */
package uz.myid.android.sdk

import kotlinx.serialization.descriptors.SerialDescriptor

@PublishedApi
internal class SerialDescriptorBuilder @PublishedApi internal constructor(
    @JvmField @PublishedApi internal val serialName: String
) {
    /**
     * Names, descriptors, annotations and optional flags each hold one entry per element at the
     * same index; the set only detects duplicates.
     */
    @JvmField @PublishedApi internal val elementNames = ArrayList<String>()
    @JvmField @PublishedApi internal val elementNameSet = HashSet<String>()
    @JvmField @PublishedApi internal val elementDescriptors = ArrayList<SerialDescriptor>()
    @JvmField @PublishedApi internal val elementAnnotations = ArrayList<List<Annotation>>()
    @JvmField @PublishedApi internal val elementOptionals = ArrayList<Boolean>()
    @JvmField @PublishedApi internal var annotations: List<Annotation> = emptyList()

    @PublishedApi
    internal fun addElement(
        elementName: String,
        descriptor: SerialDescriptor,
    ) {
        val elementAnnotation = emptyList<Annotation>()
        // A repeated name throws before any list changes, e.g. adding id twice to User fails with:
        // Element with name 'id' is already registered in User. New elements get no annotations
        // and are never optional.
        if (elementNameSet.add(elementName)) {
            elementNames.add(elementName)
            elementDescriptors.add(descriptor)
            elementAnnotations.add(elementAnnotation)
            elementOptionals.add(false)
            return
        }
        throw IllegalArgumentException(
            buildString {
                append("Element with name '")
                append(elementName)
                append("' is already registered in ")
                append(serialName)
            }
        )
    }
}

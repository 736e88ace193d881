/*
 * Describes a serialized type's shape: its kind, name, nullability and inline flag, plus
 * per-element names, indices, annotations, optionality and nested descriptors.
 */
package uz.myid.android.sdk

import java.lang.annotation.Annotation

internal interface DataDescriptor {
    val isNullable: Boolean
    val isInline: Boolean
    val kind: DescriptorKind
    val elementsCount: Int
    val serialName: String

    fun getElementName(index: Int): String
    fun getElementIndex(name: String): Int
    fun getElementAnnotations(index: Int): List<Annotation>
    fun getElementDescriptor(index: Int): DataDescriptor
    fun isElementOptional(index: Int): Boolean
    fun getAnnotations(): List<Annotation>
}

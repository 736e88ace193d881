/*
 * Serializes LinkedHashSet values with an element serializer, decoding into a fresh set that is
 * returned as is and keeps insertion order.
 */
package uz.myid.android.sdk

import java.util.LinkedHashSet

class LinkedHashSetSerializer<E>(eSerializer: ValueSerializer<E?>) : BaseCollectionSerializer<E?, LinkedHashSet<E?>>(eSerializer)
{
    
    override val descriptor: TypeDescriptor = LinkedHashSetDescriptor(eSerializer.descriptor)
    
    override final fun empty(): LinkedHashSet<E?> = LinkedHashSet<E?>()
    override final fun collectionSize(collection: LinkedHashSet<E?>): Int = collection.size
    override final fun toBuilder(collection: LinkedHashSet<E?>): LinkedHashSet<E?> = LinkedHashSet<E?>(collection)
    override final fun toResult(builder: LinkedHashSet<E?>): LinkedHashSet<E?> = builder
    override final fun insertElement(builder: LinkedHashSet<E?>, index: Int, element: E?)
    {
        // The index is ignored and duplicate elements collapse, so a decoded set can be smaller
        // than the encoded count.
        builder.add(element)
    }
    
}

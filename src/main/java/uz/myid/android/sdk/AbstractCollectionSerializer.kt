package uz.myid.android.sdk

// E is for "Element"
// C is for "Collection"
// B is for "Builder"
internal abstract class AbstractCollectionSerializer<E, C : Collection<E>, B>(
    element: KSerializer<E>
) : CollectionLikeSerializer<E, C, B>(element) {
    /**
     * The extensions pass straight through to the collection's own iterator and size.
     */
    override fun C.iterator(): Iterator<E> = iterator()
    override fun C.collectionSize(): Int = size
}

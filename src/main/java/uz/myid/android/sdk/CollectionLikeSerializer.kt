package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

/**
 * A serializer for collection-like types whose elements are all serialized
 * with [elementSerializer].
 *
 * @param Element Any element that this class can serialize.
 * @param Collection The type of this Serializer's collection.
 * @param Builder The type of this Serializer's collection builder.
 */
abstract class CollectionLikeSerializer<Element, Collection, Builder>(
    val elementSerializer: KSerializer<Element>
) : CollectionSerializer<Element, Collection, Builder>() {

  /**
   * Exactly collectionSize elements are taken from the iterator, so the size and iterator must
   * agree or next() fails.
   */
  public override fun serialize(encoder: Encoder, value: Collection) {
    val size = collectionSize(value)
    val compositeOutput = encoder.beginStructure(descriptor)
    val iterator = collectionIterator(value)
    for (index in 0 until size) {
      compositeOutput.encodeSerializableElement(descriptor, index, elementSerializer, iterator.next())
    }
    compositeOutput.endStructure(descriptor)
  }

  /**
   * The checkIndex flag is ignored; each element is decoded at the given index and handed to
   * insertElement.
   */
  override fun readElement(
    decoder: CompositeDecoder,
    index: Int,
    builder: Builder,
    checkIndex: Boolean
  ) {
    // The null previous value means each element is decoded fresh rather than merged into an
    // existing one.
    insertElement(
      index,
      builder,
      decoder.decodeSerializableElement(descriptor, index, elementSerializer, null)
    )
  }

  /**
   * Inserts an element into the builder at the given index.
   */
  abstract fun insertElement(index: Int, builder: Any?, element: Any?)
}

/*
 * Serializes ULongArrayCollection as the Longs in its storage, writing and reading each element
 * through the ULong inline encoder and decoder. Decoding appends each value into a
 * LongArrayBuilder. toBuilder seeds a builder with a collection's storage and sets its size to
 * that length.
 */
package uz.myid.android.sdk

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object ULongArraySerializer : PrimitiveArraySerializerBase<ULong, ULongArrayCollection, LongArrayBuilder>(ULong.serializer()) {

	override fun collectionSize(o: Any?): Int {
		val it = o as ULongArrayCollection
		return it.storage.size
	}

	override fun readElement(decoder: CompositeDecoder, index: Int, builder: Any?, checkIndex: Boolean) {
		builder as LongArrayBuilder
		builder.append(decoder.decodeInlineElement(descriptor, index).decodeLong())
	}

	override fun toBuilder(o: Any?): Any {
		val it = o as ULongArrayCollection
		val content = it.storage
		return LongArrayBuilder().apply { storage = content; size = content.size; ensureCapacity(10) }
	}

	override fun empty(): Any = ULongArrayCollection(longArrayOf())

	/**
	 * Writes only the first size elements; a size larger than the storage length makes the
	 * indexing throw.
	 */
	override fun writeContent(encoder: CompositeEncoder, o: Any?, size: Int) {
		val content = (o as ULongArrayCollection).storage
		for (i in 0 until size) encoder.encodeInlineElement(descriptor, i).encodeLong(content[i])
	}
}

/*
 * Provides a base for value decoders in which every element read (`decode*Element`,
 * `decodeSerializableElement`, `decodeInlineElement`) ignores its descriptor and index and
 * forwards to the matching plain `decode*` call. Subclasses therefore read values strictly in call
 * order from a single source. `beginStructure` and `decodeInline` return this same instance, and
 * `endStructure` does nothing, so nested structures carry no state of their own. Byte, short, int
 * and long reads must be implemented by subclasses. Boolean, float, double, enum, string and char
 * reads throw until a subclass overrides them.
 */
package uz.myid.android.sdk

import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.serialization.KSerializer

internal abstract class AbstractValueDecoder : Decoder, CompositeDecoder {

    /**
     * Returning true makes the condition in `decodeNullableSerializableElement` always true, so
     * the null branch there is reached only when a subclass returns false here and the element's
     * descriptor is not nullable.
     */
    override fun shouldDecodeNullable(): Boolean = true

    protected open fun getTag(): String? = null

    /**
     * Returns `Nothing`, so it can serve as the body of any typed read; the exception message
     * names the concrete subclass that lacks the override.
     */
    protected open fun decodeUntyped(): Nothing = throw DecodingException(
        "${this::class} can't retrieve untyped values"
    )

    protected open fun getParentTag(): String? = null

    override fun decodeBoolean(): Boolean = decodeUntyped()

    override fun decodeFloat(): Float = decodeUntyped()

    override fun decodeDouble(): Double = decodeUntyped()

    override fun decodeEnum(enumDescriptor: DataDescriptor): Int = decodeUntyped()

    override fun decodeString(): String = decodeUntyped()

    override fun decodeChar(): Char = decodeUntyped()

    /**
     * The descriptor and index are dropped here and in every other element read, so a subclass
     * must deliver values in the same order they are requested.
     */
    override fun decodeCharElement(descriptor: IndexedDescriptor, index: Int): Char {
        return decodeChar()
    }

    /**
     * Nested structures are read through this same instance, so any position or state lives in the
     * subclass and is shared across nesting levels.
     */
    override fun beginStructure(descriptor: DataDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: DataDescriptor) {}

    /**
     * The deserializer pulls its values back through this decoder, so it also reaches the element
     * reads above.
     */
    override fun decodeSerializableValue(deserializer: Deserializer): Any? =
        deserializer.deserialize(this)

    override fun decodeBooleanElement(descriptor: DataDescriptor, index: Int): Boolean =
        decodeBoolean()

    override fun decodeByteElement(descriptor: IndexedDescriptor, index: Int): Byte =
        decodeByte()

    override fun decodeShortElement(descriptor: IndexedDescriptor, index: Int): Short =
        decodeShort()

    override fun decodeIntElement(descriptor: DataDescriptor, index: Int): Int = decodeInt()

    override fun decodeFloatElement(descriptor: DataDescriptor, index: Int): Float = decodeFloat()

    override fun decodeLongElement(descriptor: DataDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeDoubleElement(descriptor: DataDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeStringElement(descriptor: DataDescriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeSerializableElement(
        descriptor: DataDescriptor,
        index: Int,
        deserializer: Deserializer,
        previousValue: Any?
    ): Any? {
        return decodeSerializableValue(deserializer)
    }

    override fun decodeInline(descriptor: DataDescriptor): Decoder = this

    /**
     * Looks up the element's own descriptor first, although the base `decodeInline` ignores it and
     * returns this.
     */
    override fun decodeInlineElement(descriptor: IndexedDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))

    /**
     * When the condition fails, null is returned and no value is consumed.
     */
    override fun decodeNullableSerializableElement(
        descriptor: DataDescriptor,
        index: Int,
        deserializer: KSerializer,
        previousValue: Any?
    ): Any? =
        if (deserializer.descriptor.isNullable || shouldDecodeNullable()) decodeSerializableValue(deserializer) else null

    protected abstract fun skipRest()

    protected abstract fun hasMore(): Boolean

    protected abstract fun isFinished(): Boolean

    protected abstract fun isFactoryReady(factory: LazyValue2): Boolean

    @Throws(SSLPeerUnverifiedException::class)
    protected abstract fun decodeListRaw(name: String, default: List<Any?>): List<Any?>

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    @Throws(IOException::class)
    abstract fun readBytesInto(size: Int, startOffset: Int, destination: ByteArray)

    abstract fun readLazy(value: LazyState): Any?

    companion object {
        // Companion-level and mutable, so a single value is shared by all subclasses; it stays
        // null until some caller assigns it.
        var defaultConfig: DecoderConfig? = null
    }
}

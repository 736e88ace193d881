/*
 * Serializes a map through Java Externalizable as a zero flag byte, an entry count and then
 * alternating keys and values. Reading checks that header, rebuilds the entries with
 * SizedMapBuilder, and readResolve then returns the map itself in place of the holder.
 */
package uz.myid.android.sdk

import java.io.Externalizable
import java.io.IOException
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput

private class SerializableMapHolder(private var map: Map<*, *>) : Externalizable {
    // Deserialization yields the held map instead of this holder.
    private fun readResolve(): Any {
        return map
    }

    @Throws(IOException::class)
    public override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(map.size)
        for ((key, value) in map) {
            output.writeObject(key)
            output.writeObject(value)
        }
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    public override fun readExternal(input: ObjectInput) {
        val flags: Byte = input.readByte()
        // Only flag value 0 is accepted, which matches what writeExternal writes.
        if ((flags.toInt() != 0)) {
            throw InvalidObjectException(("Unsupported flags value: " + flags))
        }
        val size: Int = input.readInt()
        if (size < 0) throw InvalidObjectException("Illegal size value: " + size + ".")
        val builder = SizedMapBuilder<Any?, Any?>(size)
        for (i in 0..<size) builder.put(input.readObject(), input.readObject())
        map = builder.build()
    }

    /**
     * Externalizable needs this no-argument constructor; readExternal replaces its empty
     * placeholder map.
     */
    constructor() : this(persistentHashMapOf())

    companion object {
        private const val serialVersionUID = 0L
    }
}

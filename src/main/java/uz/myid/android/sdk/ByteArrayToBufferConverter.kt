/*
 * Wraps a byte array as a ByteBuffer sharing its bytes; options are ignored.
 */
package uz.myid.android.sdk

import java.nio.ByteBuffer

class ByteArrayToBufferConverter : DataMapper<ByteArray, ByteBuffer> {

    override fun map(
        model: ByteArray,
        options: MapperOptions
    ): ByteBuffer {
        return ByteBuffer.wrap(model)
    }

}

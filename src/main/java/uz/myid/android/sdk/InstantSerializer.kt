package uz.myid.android.sdk

import java.time.Instant

/**
 * Instants travel as ISO-8601 strings, such as 2020-01-01T00:00:00Z.
 */
object InstantSerializer : ValueHolder5<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("Instant", ScreenState8.Closed)

    override fun serialize(encoder: Encoder, value: Instant) {
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder2): Instant {
        // Instant.parse throws DateTimeParseException on text not in that form, including an empty
        // string.
        return Instant.parse(decoder.decodeString())
    }
}

/*
 * Stores LocalDateTime as one primitive string in the ISO-8601 local date-time form given by
 * toString, and reads it back with LocalDateTime.parse.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "LocalDateTime",
            kind = PrimitiveKind.STRING
        )

    override fun serialize(
        encoder: Encoder,
        value: LocalDateTime
    ) {
        // toString leaves out zero seconds and nanoseconds, and parse accepts that shorter form,
        // so values round-trip.
        encoder.encodeString(value.toString())
    }

    /**
     * Text with a zone offset or in any other format makes parse throw DateTimeParseException.
     */
    override fun deserialize(decoder: Decoder): LocalDateTime =
        LocalDateTime.parse(decoder.decodeString())
}

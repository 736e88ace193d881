/*
 * Serializes LocalDate as a string using toString and parse, so values round-trip in ISO form such
 * as 2024-01-31. Text that parse cannot read makes deserialize throw DateTimeParseException.
 */
package uz.myid.android.sdk

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.encoding.Decoder as Decoder2
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
    override fun deserialize(decoder: Decoder2): LocalDate = LocalDate.parse(decoder.decodeString())

    override fun serialize(
        encoder: Encoder,
        value: LocalDate,
    ) {
        encoder.encodeString(value.toString())
    }

    override val descriptor: PrimitiveSerialDescriptor =
        PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.STRING)
}

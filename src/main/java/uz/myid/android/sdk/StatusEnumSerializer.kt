/*
 * Writes ResultStatus as its enum name and reads it back leniently. Only the exact string SUCCESS
 * maps to SUCCESS, and every other string becomes UNKNOWN.
 */
package uz.myid.android.sdk

object StatusEnumSerializer : ValueSerializer<ResultStatus> {

    override val descriptor: PrimitiveDescriptor =
        DescriptorFactory.primitive(
            ResultStatus::class.simpleName ?: "",
            ValueKinds.Closed
        )

    override fun deserialize(decoder: ValueDecoder): ResultStatus {
        val value = decoder.decodeString()

        // The comparison is case-sensitive, so "success" yields UNKNOWN.
        return if (value == "SUCCESS") {
            ResultStatus.SUCCESS
        } else {
            ResultStatus.UNKNOWN
        }
    }

    override fun serialize(encoder: ValueEncoder, value: ResultStatus) {
        encoder.encodeString(value.name)
    }
}

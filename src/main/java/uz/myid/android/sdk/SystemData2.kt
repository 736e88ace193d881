/*
 * Defines a record of seven optional fields and converts it to and from serialized form with a
 * hand-written serializer. The companion returns SystemDataSerializer, whose descriptor fixes each
 * field's snake_case name and index. deserialize, serialize and childSerializers all address
 * elements by those same indices, 0 to 6. Absent fields decode as null, and null fields are
 * skipped on output unless defaults are requested.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SystemData2(
    val deviceId: String? = null,
    val processName: String? = null,
    val loanDate: String? = null,
    val applicationStatus: String? = null,
    val preOrder: Boolean? = null,
    val isConfirmed: Boolean? = null,
    val mustPreOrder: Boolean? = null
){

    /**
     * Prints the name SystemData rather than the class name and lists all seven fields in
     * constructor order.
     */
    override fun toString(): String =
        "SystemData(deviceId=$deviceId, processName=$processName, loanDate=$loanDate, applicationStatus=$applicationStatus, preOrder=$preOrder, isConfirmed=$isConfirmed, mustPreOrder=$mustPreOrder)"

    companion object {
        /**
         * Returns the hand-written object below, so lookups through the companion use its
         * descriptor and element names.
         */
        fun serializer(): KSerializer<SystemData2> = SystemDataSerializer
    }
}

object SystemDataSerializer : TypedSerializer<SystemData2> {
    /**
     * The element count of 7 must agree with the addElement calls below. Every element is
     * optional, so input that lacks one still decodes.
     */
    override val descriptor: DataDescriptor = PluginGeneratedSerialDescriptor("uz.gallenex.feature.transactions.main.data.rest.response.SystemData", this, 7).apply {
        addElement("device_id", isOptional = true)
        addElement("process_name", isOptional = true)
        addElement("loan_date", isOptional = true)
        addElement("application_status", isOptional = true)
        addElement("pre_order", isOptional = true)
        addElement("is_confirmed", isOptional = true)
        addElement("must_pre_order", isOptional = true)
    }

    /**
     * Order must match the descriptor indices: four nullable strings for indices 0 to 3, then
     * three nullable booleans for 4 to 6.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringAsStringSerializer.nullable,
        StringAsStringSerializer.nullable,
        StringAsStringSerializer.nullable,
        StringAsStringSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable,
        BooleanSerializer.nullable
    )

    override fun deserialize(decoder: Decoder2): SystemData2 = decoder.decodeStructure(descriptor) {
        // Index i sets bit 1 shl i; for example, reading device_id and pre_order leaves 0x11.
        var seenItems = 0
        var deviceId: String? = null
        var processName: String? = null
        var loanDate: String? = null
        var applicationStatus: String? = null
        var preOrder: Boolean? = null
        var isConfirmed: Boolean? = null
        var mustPreOrder: Boolean? = null

        while (true) {
            // -1 ends the loop. Elements may arrive in any order, and any element not seen keeps
            // its null default.
            val index = decodeElementIndex(descriptor)
            if (index == -1) break
            when (index) {
                0 -> {
                    // Passes the value read so far for this element as its previous value.
                    deviceId = decodeNullableSerializableElement(descriptor, 0, StringAsStringSerializer, deviceId)
                    seenItems = seenItems or 0x00000001
                }

                1 -> {
                    processName = decodeNullableSerializableElement(descriptor, 1, StringAsStringSerializer, processName)
                    seenItems = seenItems or 0x00000002
                }

                2 -> {
                    loanDate = decodeNullableSerializableElement(descriptor, 2, StringAsStringSerializer, loanDate)
                    seenItems = seenItems or 0x00000004
                }

                3 -> {
                    applicationStatus = decodeNullableSerializableElement(descriptor, 3, StringAsStringSerializer, applicationStatus)
                    seenItems = seenItems or 0x00000008
                }

                4 -> {
                    preOrder = decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, preOrder)
                    seenItems = seenItems or 0x00000010
                }

                5 -> {
                    isConfirmed = decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, isConfirmed)
                    seenItems = seenItems or 0x00000020
                }

                6 -> {
                    mustPreOrder = decodeNullableSerializableElement(descriptor, 6, BooleanSerializer, mustPreOrder)
                    seenItems = seenItems or 0x00000040
                }

                else -> throw UnknownFieldIndexException(index)
            }
        }
        // Builds the object positionally, so the argument order must match the constructor's.
        SystemData2(
            deviceId, processName, loanDate, applicationStatus, preOrder, isConfirmed, mustPreOrder
        )
    }

    override fun serialize(encoder: Encoder, value: SystemData2) = encoder.encodeStructure(descriptor) {
        // Each field is written only when it is non-null or when the encoder asks for defaults.
        // Otherwise, a value holding only loanDate writes just loan_date.
        if (shouldEncodeElementDefault(descriptor) || value.deviceId != null) {
            encodeNullableSerializableElement(descriptor, 0, StringAsStringSerializer, value.deviceId)
        }
        if (shouldEncodeElementDefault(descriptor) || value.processName != null) {
            encodeNullableSerializableElement(descriptor, 1, StringAsStringSerializer, value.processName)
        }
        if (shouldEncodeElementDefault(descriptor) || value.loanDate != null) {
            encodeNullableSerializableElement(descriptor, 2, StringAsStringSerializer, value.loanDate)
        }
        if (shouldEncodeElementDefault(descriptor) || value.applicationStatus != null) {
            encodeNullableSerializableElement(descriptor, 3, StringAsStringSerializer, value.applicationStatus)
        }
        if (shouldEncodeElementDefault(descriptor) || value.preOrder != null) {
            encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, value.preOrder)
        }
        if (shouldEncodeElementDefault(descriptor) || value.isConfirmed != null) {
            encodeNullableSerializableElement(descriptor, 5, BooleanSerializer, value.isConfirmed)
        }
        if (shouldEncodeElementDefault(descriptor) || value.mustPreOrder != null) {
            encodeNullableSerializableElement(descriptor, 6, BooleanSerializer, value.mustPreOrder)
        }
    }

    /**
     * The type has no type parameters, so there are no parameter serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = SdkUtils4.emptyArray
}

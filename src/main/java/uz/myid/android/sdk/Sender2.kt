/*
 * Holds a transfer sender's name, fio, amounts, commission, currency code and bank data, with
 * every field nullable and defaulting to null. It converts to and from a serial form through the
 * hand-written SenderSerializer. The descriptor fixes seven optional elements at indexes 0 to 6,
 * and childSerializers, deserialize and serialize must keep that same order. serializer() in the
 * companion exposes the single serializer object.
 */
package uz.myid.android.sdk

@Serializable
data class Sender2(
    val name: String? = null,
    val fio: String? = null,
    val amount: Long? = null,
    val commission: Double? = null,
    val commissionAmount: Long? = null,
    val currency: Int? = null,
    val data: BankInfo2? = null,
) {
    /**
     * Prints the class as Sender, not Sender2, listing all seven fields in declaration order.
     */
    override fun toString(): String =
        "Sender(name=$name, fio=$fio, amount=$amount, commission=$commission, commissionAmount=$commissionAmount, currency=$currency, data=$data)"

    object SenderSerializer : TypedSerializer<Sender2> {
        /**
         * The serial name is the one given here, not this class's name. Passing true to addElement
         * marks each element optional, so input may leave out any of them.
         */
        override val descriptor: DataDescriptor = PluginGeneratedSerialDescriptor("uz.gallenex.feature.installment.transfer.data.rest.response.Sender", this, 7).apply {
            addElement("name", true)
            addElement("fio", true)
            addElement("amount", true)
            addElement("commission", true)
            addElement("commissionAmount", true)
            addElement("currency", true)
            addElement("data", true)
        }

        /**
         * There is one nullable serializer per element, in index order. The Long serializer serves
         * both amount and commissionAmount, and BankInfo2's own serializer handles data.
         */
        override fun childSerializers(): Array<KSerializer<*>>  = arrayOf(
            NullableSerializers.nullable(StringAsStringSerializer),
            NullableSerializers.nullable(StringAsStringSerializer),
            NullableSerializers.nullable(LongSerializer),
            NullableSerializers.nullable(DoubleSerializer),
            NullableSerializers.nullable(LongSerializer),
            NullableSerializers.nullable(IntSerializer),
            NullableSerializers.nullable(BankInfo2.BankInfoSerializer),
        )

        /**
         * Reads element indexes until the decoder signals the end, filling one local per index.
         * Fields never seen keep null, which matches the constructor defaults. For input holding
         * only amount 5000, the loop sees index 2, sets obj3 to 5000 and ends, giving
         * Sender2(amount = 5000) with six nulls.
         */
        override fun deserialize(decoder: Decoder2): Sender2 {
            val desc = this.descriptor
            val compositeDecoder = decoder.beginStructure(this.descriptor)
            var obj: String? = null
            var obj2: String? = null
            var obj3: Long? = null
            var obj4: Double? = null
            var obj5: Long? = null
            var obj6: Int? = null
            var obj7: BankInfo2? = null
            var isZero = true;
            var isIndexBit = 0;
            while (isZero) {
                val elementIndex = compositeDecoder.decodeElementIndex(this.descriptor);
                when (elementIndex) {
                    -1 -> isZero = false
                    0 -> {
                        // The current value is passed along, so if an index repeats, the last
                        // occurrence is what stays in the local.
                        obj = compositeDecoder.decodeNullableSerializableElement(desc, 0, StringAsStringSerializer, obj) as String?;
                        isIndexBit = isIndexBit or 1;
                    }
                    1 -> {
                        obj2 = compositeDecoder.decodeNullableSerializableElement(desc, 1, StringAsStringSerializer, obj2) as String?;
                        isIndexBit = isIndexBit or 2;
                    }
                    2 -> {
                        obj3 = compositeDecoder.decodeNullableSerializableElement(desc, 2, LongSerializer, obj3) as Long?;
                        isIndexBit = isIndexBit or 4;
                    }
                    3 -> {
                        obj4 = compositeDecoder.decodeNullableSerializableElement(desc, 3, DoubleSerializer, obj4) as Double?;
                        isIndexBit = isIndexBit or 8;
                    }
                    4 -> {
                        obj5 = compositeDecoder.decodeNullableSerializableElement(desc, 4, LongSerializer, obj5) as Long?;
                        isIndexBit = isIndexBit or 16;
                    }
                    5 -> {
                        obj6 = compositeDecoder.decodeNullableSerializableElement(desc, 5, IntSerializer, obj6) as Int?;
                        isIndexBit = isIndexBit or 32;
                    }
                    6 -> {
                        obj7 = compositeDecoder.decodeNullableSerializableElement(desc, 6, BankInfo2.BankInfoSerializer, obj7) as BankInfo2?;
                        isIndexBit = isIndexBit or 64;
                    }
                    else -> {
                        // Any index outside 0 to 6, other than -1, aborts decoding with this
                        // exception.
                        throw UnknownFieldIndexException(elementIndex);
                    }
                }
            }
            compositeDecoder.endStructure(desc);
            return Sender2(obj, obj2, obj3, obj4, obj5, obj6, obj7);
        }

        /**
         * Writes each element in index order, skipping a null field unless the encoder asks for
         * defaults to be written. With that request off, Sender2(name = "A") yields only the name
         * element. With it on, all seven are written, nulls included.
         */
        override fun serialize(encoder: Encoder, value: Sender2) {
            val desc = this.descriptor
            val compositeEncoder = encoder.beginStructure(desc)
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.name != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 0, StringAsStringSerializer, value.name);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.fio != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 1, StringAsStringSerializer, value.fio);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.amount != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 2, LongSerializer, value.amount);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.commission != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 3, DoubleSerializer, value.commission);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.commissionAmount != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 4, LongSerializer, value.commissionAmount);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.currency != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 5, IntSerializer, value.currency);
            }
            if (compositeEncoder.shouldEncodeElementDefault(desc) || value.data != null) {
                compositeEncoder.encodeNullableSerializableElement(desc, 6, BankInfo2.BankInfoSerializer, value.data);
            }
            compositeEncoder.endStructure(desc);
        }

        /**
         * Sender2 has no type parameters, so no serializers are supplied for them.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return SdkUtils4.EMPTY_SERIALIZER_ARRAY;
        }
    }

    companion object {
        /**
         * Returns the same SenderSerializer object on every call.
         */
        fun serializer(): KSerializer<Sender2> = SenderSerializer
    }
}

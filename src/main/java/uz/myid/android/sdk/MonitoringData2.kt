/*
 * Holds one monitoring record of sixteen optional fields and serializes it by hand with
 * kotlinx.serialization. The companion object is the serializer. Its descriptor fixes the element
 * names and the indices 0 to 15, and childSerializers gives the nullable serializer for each
 * index. serialize writes the fields by index, and deserialize reads them back in any order until
 * the decoder reports the end. All four must keep the same field order, because an index is the
 * only link between a field, its name and its serializer.
 */
package uz.myid.android.sdk

import kotlinx.serialization.KSerializer

/**
 * Every field is nullable and defaults to null, so any subset of fields may be present in the
 * input, including none, and a missing field simply stays null.
 */
@Serializable
data class MonitoringData2(
    val id: Long? = null,
    val type: String? = null,
    val amount: Double? = null,
    val systemFeeAmount: Double? = null,
    val tranDate: String? = null,
    val terminalId: String? = null,
    val merchantId: String? = null,
    val cardHolderName: String? = null,
    val ccy: String? = null,
    val flow: String? = null,
    val merchantName: String? = null,
    val merchantInn: String? = null,
    val merchantFlow: String? = null,
    val merchantCommission: Double? = null,
    val merchantCommissionCb: Double? = null,
    val merchantLogoUrl: String? = null,
) {
    // Text names the serialized class, not this one.
    override fun toString(): String =
        "MonitoringData(id=$id, type=$type, amount=$amount, systemFeeAmount=$systemFeeAmount, tranDate=$tranDate, " +
            "terminalId=$terminalId, merchantId=$merchantId, cardHolderName=$cardHolderName, ccy=$ccy, flow=$flow, " +
            "merchantName=$merchantName, merchantInn=$merchantInn, merchantFlow=$merchantFlow, " +
            "merchantCommission=$merchantCommission, merchantCommissionCb=$merchantCommissionCb, " +
            "merchantLogoUrl=$merchantLogoUrl)"

    /**
     * The companion is itself the serializer for this class, so there is one descriptor and one
     * serializer instance, shared by every caller.
     */
    companion object : TypedSerializer<MonitoringData2> {
        /**
         * The 16 passed here is the element count and must match both the sixteen constructor
         * fields and the sixteen named entries listed below.
         */
        override val descriptor: PluginGeneratedSerialDescriptor =
            PluginGeneratedSerialDescriptor("uz.gallenex.feature.installment.main.data.response.MonitoringData",
                MonitoringData2.Companion,
                16
            ).apply {
                // The names follow the constructor order, so name n here belongs to index n in
                // serialize, deserialize and childSerializers. Reordering only one of these places
                // pairs names with the wrong values. Each entry is marked isOptional = true, in
                // line with every field having a null default.
                l("id", isOptional = true)
                l("type", isOptional = true)
                l("amount", isOptional = true)
                l("systemFeeAmount", isOptional = true)
                l("tranDate", isOptional = true)
                l("terminalId", isOptional = true)
                l("merchantId", isOptional = true)
                l("cardHolderName", isOptional = true)
                l("ccy", isOptional = true)
                l("flow", isOptional = true)
                l("merchantName", isOptional = true)
                l("merchantInn", isOptional = true)
                l("merchantFlow", isOptional = true)
                l("merchantCommission", isOptional = true)
                l("merchantCommissionCb", isOptional = true)
                l("merchantLogoUrl", isOptional = true)
            }

        /**
         * Hands out the companion itself rather than building a new serializer on each call.
         */
        fun serializer(): KSerializer<MonitoringData2> = this

        /**
         * The class has no type parameters, so an empty array is returned.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = SdkUtils4.emptyArray

        /**
         * Gives one nullable serializer per element, in index order: Long at 0, Double at 2, 3, 13
         * and 14, and String at every other index. Wrapping each one in nullable is what allows an
         * explicit null for any field on both encode and decode.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
            SerializersKt.nullable(
                LongSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                DoubleSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                DoubleSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                DoubleSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                DoubleSerializer as KSerializer<Any>
            ),
            SerializersKt.nullable(
                StringAsStringSerializer as KSerializer<Any>
            )
        )

        /**
         * Writes the record as one structure, visiting the fields in index order. A field is
         * written only when the encoder asks for defaults or the field is non-null. Example: for
         * MonitoringData2(id = 7, ccy = "UZS") with an encoder that skips defaults, only index 0
         * and index 8 are written and the other fourteen are left out.
         */
        override fun serialize(
            encoder: Encoder,
            value: MonitoringData2
        ) {
            // A local copy, so that beginStructure, every element write and endStructure all use
            // the same descriptor.
            val descriptor: PluginGeneratedSerialDescriptor = descriptor
            // Every element must go through this composite encoder, and the structure must be
            // closed with endStructure at the end.
            val
                    composite = encoder.beginStructure(
                descriptor
            )
            // A null id is skipped unless the encoder encodes defaults, in which case an explicit
            // null is written at index 0.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.id != null
            ) {
                // The serializer passed here must match entry 0 of childSerializers, which is the
                // nullable Long.
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    serializer = LongSerializer as KSerializer<Any>,
                    value = value.id
                )
            }
            // type uses the String serializer at index 1, and the same skip-when-null rule applies
            // to every block that follows.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.type != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.type
                )
            }
            // amount is the first Double field, at index 2; a null amount is omitted, not written
            // as zero.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.amount != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 2,
                    serializer = DoubleSerializer as KSerializer<Any>,
                    value = value.amount
                )
            }
            // systemFeeAmount at index 3 is also a Double and is written on its own, never
            // combined with amount here.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.systemFeeAmount != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 3,
                    serializer = DoubleSerializer as KSerializer<Any>,
                    value = value.systemFeeAmount
                )
            }
            // tranDate is carried as a String at index 4, and no date parsing or formatting
            // happens during serialization.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.tranDate != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 4,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.tranDate
                )
            }
            // Indices 5 to 12 are all Strings written exactly as given. An empty string is still
            // written, since only null triggers the skip.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.terminalId != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 5,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.terminalId
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantId != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 6,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.merchantId
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.cardHolderName != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 7,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.cardHolderName
                )
            }
            // ccy at index 8 is written as free text, with no check against any list of
            // currencies.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.ccy != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 8,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.ccy
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.flow != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 9,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.flow
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantName != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 10,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.merchantName
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantInn != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 11,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.merchantInn
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantFlow != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 12,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.merchantFlow
                )
            }
            // Indices 13 and 14 switch back to the Double serializer for the two commission
            // values, matching entries 13 and 14 of childSerializers.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantCommission != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 13,
                    serializer = DoubleSerializer as KSerializer<Any>,
                    value = value.merchantCommission
                )
            }
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantCommissionCb != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 14,
                    serializer = DoubleSerializer as KSerializer<Any>,
                    value = value.merchantCommissionCb
                )
            }
            // merchantLogoUrl, at index 15, is the last element and must stay last to agree with
            // the descriptor's count of 16.
            if (composite.shouldEncodeElementDefault(
                    serialDesc = descriptor
                ) || value.merchantLogoUrl != null
            ) {
                composite.encodeNullableSerializableElement(
                    descriptor = descriptor,
                    index = 15,
                    serializer = StringAsStringSerializer as KSerializer<Any>,
                    value = value.merchantLogoUrl
                )
            }
            // Runs after all sixteen checks, so the structure is still opened and closed even when
            // every field was skipped, which gives an empty structure.
            composite.endStructure(
                descriptor = descriptor
            )
        }

        /**
         * Reads elements in whatever order the decoder yields them and stores each in a local,
         * then builds the object once at the end. Fields that never appear keep their null start
         * value, so an empty input structure gives a record with all sixteen fields null.
         */
        override fun deserialize(decoder: Decoder2): MonitoringData2 {
            val descriptor: PluginGeneratedSerialDescriptor = descriptor
            val
                    composite = decoder.beginStructure(
                descriptor
            )
            // Start values equal the constructor defaults, so a field absent from the input ends
            // up the same as one left out in code.
            var id: Long? = null
            var type: String? = null
            var amount: Double? = null
            var systemFeeAmount: Double? = null
            var tranDate: String? = null
            var terminalId: String? = null
            var merchantId: String? = null
            var cardHolderName: String? = null
            var ccy: String? = null
            var flow: String? = null
            var merchantName: String? = null
            var merchantInn: String? = null
            var merchantFlow: String? = null
            var merchantCommission: Double? = null
            var merchantCommissionCb: Double? = null
            var merchantLogoUrl: String? = null
            // Set only by the end marker; apart from an exception, the loop has no other exit.
            var readAll = false
            // Each pass asks the decoder for the next element index. Any index outside 0 to 15,
            // other than the end marker, throws UnknownFieldIndexException instead of being
            // ignored.
            while (!readAll) {
                when (val index =
                    composite.decodeElementIndex(
                        descriptor
                    )) {
                    -1 -> {
                        // -1 is the decoder's signal that no elements remain.
                        readAll = true
                    }
                    // Each branch passes the current local as previousValue and overwrites the
                    // local with the result, so if a field appears twice, the value from its later
                    // occurrence is kept.
                    0 -> id =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 0,
                            deserializer = LongSerializer,
                            previousValue = (id as Any?)
                        ) as Long?
                    1 -> type =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 1,
                            deserializer = StringAsStringSerializer,
                            previousValue = (type as Any?)
                        ) as String?
                    2 -> amount =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 2,
                            deserializer = DoubleSerializer,
                            previousValue = (amount as Any?)
                        ) as Double?
                    3 -> systemFeeAmount =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = DoubleSerializer,
                            previousValue = (systemFeeAmount as Any?)
                        ) as Double?
                    4 -> tranDate =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 4,
                            deserializer = StringAsStringSerializer,
                            previousValue = (tranDate as Any?)
                        ) as String?
                    5 -> terminalId =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 5,
                            deserializer = StringAsStringSerializer,
                            previousValue = (terminalId as Any?)
                        ) as String?
                    6 -> merchantId =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 6,
                            deserializer = StringAsStringSerializer,
                            previousValue = (merchantId as Any?)
                        ) as String?
                    7 -> cardHolderName =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 7,
                            deserializer = StringAsStringSerializer,
                            previousValue = (cardHolderName as Any?)
                        ) as String?
                    8 -> ccy =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 8,
                            deserializer = StringAsStringSerializer,
                            previousValue = (ccy as Any?)
                        ) as String?
                    9 -> flow =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 9,
                            deserializer = StringAsStringSerializer,
                            previousValue = (flow as Any?)
                        ) as String?
                    10 -> merchantName =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 10,
                            deserializer = StringAsStringSerializer,
                            previousValue = (merchantName as Any?)
                        ) as String?
                    11 -> merchantInn =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 11,
                            deserializer = StringAsStringSerializer,
                            previousValue = (merchantInn as Any?)
                        ) as String?
                    12 -> merchantFlow =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 12,
                            deserializer = StringAsStringSerializer,
                            previousValue = (merchantFlow as Any?)
                        ) as String?
                    13 -> merchantCommission =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 13,
                            deserializer = DoubleSerializer,
                            previousValue = (merchantCommission as Any?)
                        ) as Double?
                    14 -> merchantCommissionCb =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 14,
                            deserializer = DoubleSerializer,
                            previousValue = (merchantCommissionCb as Any?)
                        ) as Double?
                    15 -> merchantLogoUrl =
                        composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 15,
                            deserializer = StringAsStringSerializer,
                            previousValue = (merchantLogoUrl as Any?)
                        ) as String?
                    else -> throw UnknownFieldIndexException(
                        index
                    )
                }
            }
            // Called only after the loop has seen the end marker, so the whole structure has been
            // consumed before it is closed.
            composite.endStructure(
                descriptor = descriptor
            )
            // Passes every local by name, so their declaration order does not matter here; what
            // matters is that each field is assigned.
            return MonitoringData2(
                id = id,
                type = type,
                amount = amount,
                systemFeeAmount = systemFeeAmount,
                tranDate = tranDate,
                terminalId = terminalId,
                merchantId = merchantId,
                cardHolderName = cardHolderName,
                ccy = ccy,
                flow = flow,
                merchantName = merchantName,
                merchantInn = merchantInn,
                merchantFlow = merchantFlow,
                merchantCommission = merchantCommission,
                merchantCommissionCb = merchantCommissionCb,
                merchantLogoUrl = merchantLogoUrl
            )
        }
    }
}

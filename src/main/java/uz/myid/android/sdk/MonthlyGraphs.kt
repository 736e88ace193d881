/*
 * Holds one monthly entry of a serialized response, with every property optional: the six nullable
 * ones default to null and index defaults to 0. Serializer reads fields in whatever order the
 * decoder reports them and sets a bit for each one it reads. It passes that bitmask to the
 * secondary constructor, which keeps only the marked values. When encoding, a property is written
 * only if it differs from its default or the encoder's v call returns true.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyGraphs(

    val status: String? = null,
    val date: String? = null,
    val debtTotal: Long? = null,
    val debtMain: Long? = null,
    val debtPercentage: Int? = null,
    val packageFee: Int? = null,

    val index: Int = 0
) : ApiResponse {


    // Each bit of seen1 marks a property that was present in the decoded input.
    @SerializationConstructor
    constructor(
        seen1: Int,
        status: String?,
        date: String?,
        debtTotal: Long?,
        debtMain: Long?,
        debtPercentage: Int?,
        packageFee: Int?,
        index: Int
    ) : this(
        if ((seen1 and 1) == 0) null else status,
        if ((seen1 and 2) == 0) null else date,
        if ((seen1 and 4) == 0) null else debtTotal,
        if ((seen1 and 8) == 0) null else debtMain,
        if ((seen1 and 16) == 0) null else debtPercentage,
        if ((seen1 and 32) == 0) null else packageFee,
        if ((seen1 and 64) == 0) 0 else index
    )

    @SerializationConstructor
    object Serializer : TypedSerializer<MonthlyGraphs> {
        // Registers the seven property names in declaration order; their positions 0 to 6 are the
        // element indices used by deserialize, serialize and the bitmask, so reordering here
        // breaks all three.
        override val descriptor: mm4 = run {
            val serialDescriptor = rK3(
                "uz.gallenex.feature.installment.main.data.response.MonthlyGraphs",
                this,
                7
            )
            serialDescriptor.l("status", true)
            serialDescriptor.l("date", true)
            serialDescriptor.l("debtTotal", true)
            serialDescriptor.l("debtMain", true)
            serialDescriptor.l("debtPercentage", true)
            serialDescriptor.l("packageFee", true)
            serialDescriptor.l("index", true)
            serialDescriptor
        }
        // Must follow the descriptor's order; index, the only non-nullable property, is the one
        // serializer not passed through YZ.b.
        override fun childSerializers(): Array<km2<*>> {
            val stringSerializer = StringAsStringSerializer
            val longSerializer = DB2
            val intSerializer = n92
            return arrayOf(
                YZ.b(stringSerializer),
                YZ.b(stringSerializer),
                YZ.b(longSerializer),
                YZ.b(longSerializer),
                YZ.b(intSerializer),
                YZ.b(intSerializer),
                intSerializer
            )

        }

        override fun deserialize(decoder: Decoder2): MonthlyGraphs {
            val serial = this.descriptor
            val compositeDecoder = decoder.b(serial)
            // Stays 0 if element 6 never appears, which matches the property default.
            var index = 0
            // Bit n is set when element n has been read; for example, reading status and index
            // gives 1 or 64 = 65.
            var bitmask = 0
            var status: String? = null
            var date: String? = null
            var debtTotal: Long? = null
            var debtMain: Long? = null
            var debtPercentage: Int? = null
            var packageFee: Int? = null
            var stillReading = true
            // Elements may arrive in any order, and a repeated element is simply read again; the
            // loop stops only when n returns -1.
            while (stillReading) {
                val fieldIndex = compositeDecoder.n(serial)
                when (fieldIndex) {
                    -1 -> stillReading = false
                    0 -> {
                        status =
                            compositeDecoder.m(
                                serial,
                                0,
                                StringAsStringSerializer,
                                status
                            ) as String?
                        bitmask = bitmask or 1
                    }

                    1 -> {
                        date = compositeDecoder.m(
                            serial,
                            1,
                            StringAsStringSerializer,
                            date
                        ) as String?
                        bitmask = bitmask or 2
                    }

                    2 -> {
                        debtTotal = compositeDecoder.m(
                            serial,
                            2,
                            DB2,
                            debtTotal
                        ) as Long?
                        bitmask = bitmask or 4
                    }

                    3 -> {
                        debtMain = compositeDecoder.m(
                            serial,
                            3,
                            DB2,
                            debtMain
                        ) as Long?
                        bitmask = bitmask or 8
                    }

                    4 -> {
                        debtPercentage =
                            compositeDecoder.m(
                                serial,
                                4,
                                n92,
                                debtPercentage
                            ) as Int?
                        bitmask = bitmask or 16
                    }

                    5 -> {
                        packageFee = compositeDecoder.m(
                            serial,
                            5,
                            n92,
                            packageFee
                        ) as Int?
                        bitmask = bitmask or 32
                    }

                    6 -> {
                        // Read with k instead of m and a serializer, because index is a plain Int
                        // that cannot be null.
                        index = compositeDecoder.k(serial, 6)
                        bitmask = bitmask or 64
                    }

                    else -> throw UnknownFieldIndexException(fieldIndex)
                }
            }

            // Called once, after the loop ends and before the object is built.
            compositeDecoder.c(serial)
            // The constructor resets any unmarked property to its default, whatever the local
            // variable holds.
            return MonthlyGraphs(
                bitmask,
                status,
                date,
                debtTotal,
                debtMain,
                debtPercentage,
                packageFee,
                index
            )
        }
        override fun serialize(encoder: Sf1, value: MonthlyGraphs) {
            val serial = this.descriptor
            val compositeEncoder = encoder.b(serial)
            // Each property follows this rule: it is written when it is non-null or when v returns
            // true. For a value with only date set and v false, only element 1 is written.
            if (compositeEncoder.v(serial) || value.status != null) {
                compositeEncoder.h(serial, 0, StringAsStringSerializer, value.status)
            }

            if (compositeEncoder.v(serial) || value.date != null) {
                compositeEncoder.h(serial, 1, StringAsStringSerializer, value.date)
            }


            if (compositeEncoder.v(serial) || value.debtTotal != null) {

                compositeEncoder.h(serial, 2, DB2, value.debtTotal)

            }

            if (compositeEncoder.v(serial) || value.debtMain != null) {

                compositeEncoder.h(serial, 3, DB2, value.debtMain)

            }

            if (compositeEncoder.v(serial) || value.debtPercentage != null) {

                compositeEncoder.h(serial, 4, n92, value.debtPercentage)

            }


            if (compositeEncoder.v(serial) || value.packageFee != null) {

                compositeEncoder.h(serial, 5, n92, value.packageFee)

            }

            // index is compared with 0 rather than null, because 0 is its default.
            if (compositeEncoder.v(serial) || value.index != 0) {

                compositeEncoder.E(6, value.index, serial)

            }

            compositeEncoder.c(serial)
        }
        // MonthlyGraphs has no type parameters, so there are no serializers to return.
        override fun typeParametersSerializers(): Array<km2<*>> {
            return SdkUtils4.emptyArray
        }
    }

    companion object {
        /**
         * Always returns the single Serializer object rather than building a new one.
         */
        fun serializer(): km2<MonthlyGraphs> {
            return Serializer
        }
    }
}

/*
 * Holds the paging metadata of a payments response and a hand-written serializer for it. All four
 * fields are optional and stay null when absent. Decoding reads the structure index by index and
 * records each field it meets as a bit in a mask. It then passes that mask to the secondary
 * constructor, which keeps only the fields whose bits are set. Encoding goes through write$Self,
 * which writes the fields at indices 0 to 3 in descriptor order.
 */
package uz.gallenex.feature.payments.data.model.response

import kotlinx.serialization.Serializable
import uz.myid.android.sdk.AI2
import uz.myid.android.sdk.Bm4
import uz.myid.android.sdk.DB2
import uz.myid.android.sdk.HB1
import uz.myid.android.sdk.Sf1
import uz.myid.android.sdk.YZ
import uz.myid.android.sdk.cW0
import uz.myid.android.sdk.d51
import uz.myid.android.sdk.km2
import uz.myid.android.sdk.mm4
import uz.myid.android.sdk.n92
import uz.myid.android.sdk.r10
import uz.myid.android.sdk.rK3
import uz.myid.android.sdk.su0
import uz.myid.android.sdk.yY4

@Serializable
class PagingResponse(val pagingItemSize: Int? = null,
    val pageNumber: Int? = null,
    val totalItems: Long? = null,
    val totalPages: Int? = null
) : AI2 {

    // Used by the serializer: a field whose bit is not set in seenMask stays null
    @d51
    constructor(
        seenMask: Int,
        pagingItemSize: Int?,
        pageNumber: Int?,
        totalItems: Long?,
        totalPages: Int?,
        marker: Bm4?
    ) : this(
        if ((seenMask and 1) == 0) null else pagingItemSize,
        if ((seenMask and 2) == 0) null else pageNumber,
        if ((seenMask and 4) == 0) null else totalItems,
        if ((seenMask and 8) == 0) null else totalPages
    )

    companion object {
        fun serializer(): km2<PagingResponse> = `$serializer`

        @JvmStatic
        internal fun `write$Self`(self: PagingResponse, c: su0, descriptor: mm4) {
            if (c.v(descriptor) || self.pagingItemSize != null)
                c.h(descriptor, 0, n92.a, self.pagingItemSize)
            if (c.v(descriptor) || self.pageNumber != null)
                c.h(descriptor, 1, n92.a, self.pageNumber)
            if (c.v(descriptor) || self.totalItems != null)
                c.h(descriptor, 2, DB2.a, self.totalItems)
            if (c.v(descriptor) || self.totalPages != null)
                c.h(descriptor, 3, n92.a, self.totalPages)
        }
    }

    @d51
    object `$serializer` : HB1<PagingResponse> {
        /**
         * The first name string is "pagingSize", which differs from the property name
         * pagingItemSize, so renaming either side alone breaks the match between them.
         */
        override val descriptor: mm4 = rK3("uz.gallenex.feature.payments.data.model.response.PagingResponse", this, 4).apply {
            l("pagingSize", true)
            l("pageNumber", true)
            l("totalItems", true)
            l("totalPages", true)
        }

        override fun serialize(encoder: Sf1, value: PagingResponse) {
            val descriptor = descriptor
            val output = encoder.b(descriptor)
            PagingResponse.`write$Self`(value, output, descriptor)

            // output.c runs only after write$Self has written every field.
            output.c(descriptor)
        }

        override fun deserialize(decoder: cW0): PagingResponse {
            val descriptor = descriptor
            val input = decoder.b(descriptor)
            var local0: Int? = null
            var local1: Int? = null
            var local2: Long? = null
            var local3: Int? = null
            // Bits 1, 2, 4 and 8 stand for indices 0 to 3; each local starts as null, so a field
            // that never arrives stays null.
            var bitMask0 = 0
            var done = false
            while (!done) {
                // Any index outside -1..3 throws yY4 carrying that index.
                when (val index = input.n(descriptor)) {
                    // -1 marks the end of the structure
                    -1 -> done = true
                    0 -> {
                        local0 = input.m(descriptor, 0, n92.a, local0)
                        // If an index repeats, the later read overwrites local0 and the OR leaves
                        // bitMask0 unchanged.
                        bitMask0 = bitMask0 or 1
                    }

                    1 -> {
                        local1 = input.m(descriptor, 1, n92.a, local1)
                        bitMask0 = bitMask0 or 2
                    }

                    2 -> {
                        local2 = input.m(descriptor, 2, DB2.a, local2)
                        bitMask0 = bitMask0 or 4
                    }

                    3 -> {
                        local3 = input.m(descriptor, 3, n92.a, local3)
                        bitMask0 = bitMask0 or 8
                    }

                    else -> throw yY4(index)
                }
            }
            input.c(descriptor)
            // Example: input holding only pageNumber and totalPages gives bitMask0 = 2 + 8 = 10,
            // so pagingItemSize and totalItems come out null.
            return PagingResponse(bitMask0, local0, local1, local2, local3, null)
        }

        /**
         * Listed in index order; the DB2 entry at index 2 matches the Long totalItems.
         */
        override fun childSerializers(): Array<km2<*>> = arrayOf(
            YZ.b(n92.a),
            YZ.b(n92.a),
            YZ.b(DB2.a),
            YZ.b(n92.a)
        )

        override fun typeParametersSerializers(): Array<km2<*>> = r10.c_3
    }
}

/*
 * Describes a payment summary as an identified item with optional debt, paid amount and
 * percentage. The nested factory builds the only concrete implementation shown.
 */
package uz.myid.android.sdk

internal abstract class PaymentSummary : IdentifiedItem2 {

    /**
     * Each getter may return null, so callers must handle absent debt, paid amount or percentage.
     */
    abstract fun getDebt(): IdentifiedPaymentType?

    abstract fun getPaid(): IdentifiedPaymentType?

    abstract fun getPercentage(): Float?

    class PaymentSummaryFactory {

        companion object {
            /**
             * Named arguments map the parameters into DefaultImpl, so their order differs
             * harmlessly. Every summary built here gets IdentifiedItem2.BASE_IDENTIFIER as its id.
             */
            fun create(
                debt: IdentifiedPaymentType.PaymentTypeFactory.DefaultImpl?,
                paid: IdentifiedPaymentType.PaymentTypeFactory.DefaultImpl?,
                percentage: Float?
            ): DefaultImpl = DefaultImpl(
                percentage = percentage,
                id = IdentifiedItem2.BASE_IDENTIFIER,
                debt = debt,
                paid = paid
            )

        }

        // As a data class, equality and hashCode cover debt, paid, percentage and id. Because id
        // is fixed by create, those summaries differ only by the other three fields.
        data class DefaultImpl(
            private val debt: IdentifiedPaymentType.PaymentTypeFactory.DefaultImpl?,
            private val paid: IdentifiedPaymentType.PaymentTypeFactory.DefaultImpl?,
            private val percentage: Float?,
            override val id: String
        ) : PaymentSummary() {
            override fun getDebt(): IdentifiedPaymentType? = debt

            override fun getPaid(): IdentifiedPaymentType? = paid

            override fun getPercentage(): Float? = percentage
        }

    }
}

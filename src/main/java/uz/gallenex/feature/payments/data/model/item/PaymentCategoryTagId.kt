/*
 * Sealed set of list tags, each supplying a comparator and a filter that turn payment category
 * items into that tag's view. All keeps every item ordered by queue number, Cashback keeps
 * positive cashback items with the highest first, and Installment keeps installment-enabled items
 * ordered by name. Because sortedWith is stable, ties keep their input order.
 */
package uz.gallenex.feature.payments.data.model.item

internal sealed class PaymentCategoryTagId {
    abstract fun comparator(): Comparator<PaymentCategoryListItem>

    open fun filter(list: List<PaymentCategoryListItem>) = list.sortedWith(comparator())

    object All : PaymentCategoryTagId() {
        private fun compareByQueueNumber(o1: PaymentCategoryListItem, o2: PaymentCategoryListItem) = compareValues(o1.queueNumber, o2.queueNumber)

        override fun comparator(): Comparator<PaymentCategoryListItem> = Comparator(::compareByQueueNumber)

        override fun filter(list: List<PaymentCategoryListItem>) = list.sortedWith(comparator())

    }

    object Cashback : PaymentCategoryTagId() {
        // Highest cashback first
        private fun compareByCashbackPercentage(o1: PaymentCategoryListItem, o2: PaymentCategoryListItem) = o2.cashbackPercentage.compareTo(o1.cashbackPercentage)

        override fun comparator(): Comparator<PaymentCategoryListItem> = Comparator(::compareByCashbackPercentage)

        /**
         * Zero or negative percentages are dropped, so percentages 0, 5.0 and 1.5 yield 5.0 then
         * 1.5.
         */
        override fun filter(list: List<PaymentCategoryListItem>) = list
                .filter { it.cashbackPercentage > 0 }
                .sortedWith(comparator())

    }

    object Installment : PaymentCategoryTagId() {
        /**
         * Plain String.compareTo, so ordering is case-sensitive and uppercase letters sort before
         * lowercase.
         */
        private fun compareByName(o1: PaymentCategoryListItem, o2: PaymentCategoryListItem) = o1.name.compareTo(o2.name)

        override fun comparator(): Comparator<PaymentCategoryListItem> = Comparator(::compareByName)

        override fun filter(list: List<PaymentCategoryListItem>) = list
                .filter { it.isInstallmentAvailable }
                .sortedWith(comparator())

    }
}

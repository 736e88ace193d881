/*
 * Casts both arguments to AbstractWallet, so sorting any other element type throws
 * ClassCastException.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractWallet

// Orders wallets by amount, largest first.
class AmountComparator<T> : Comparator<T> {
	override fun compare(firstWallet: T, secondWallet: T): Int {
		// The amounts are read crosswise, which reverses the natural order.
		val firstAmount = (secondWallet as AbstractWallet).amount.value
		val secondAmount = (firstWallet as AbstractWallet).amount.value
		return ComparisonHelper.compareNullable(
			firstAmount,
			secondAmount,
		)
	}
}

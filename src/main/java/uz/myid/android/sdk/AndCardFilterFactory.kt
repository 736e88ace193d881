/*
 * Builds an AndCardFilter that combines two card predicates.
 */
package uz.myid.android.sdk

object AndCardFilterFactory {

    @JvmStatic
    fun createAnd(left: CardPredicate, right: CardPredicate): AndCardFilter = AndCardFilter(left, right)
}

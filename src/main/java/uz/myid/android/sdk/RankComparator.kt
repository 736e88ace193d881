/*
 * Orders HomeDto items by their order field, with null handling left to ComparisonHelper.
 */
package uz.myid.android.sdk

class RankComparator : Comparator<HomeDto> {
    override fun compare(a: HomeDto, b: HomeDto): Int = ComparisonHelper.compareNullable(a.order, b.order)
}

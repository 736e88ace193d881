/*
 * TriaBalancesAction data class holding a token list, with equality and copy based on that list.
 */
package uz.myid.android.sdk

data class LoadMasterTriaBalances(
    public val tokens: List<String>
) : TriaBalancesAction

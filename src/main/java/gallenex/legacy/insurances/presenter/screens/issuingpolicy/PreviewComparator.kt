/*
 * Orders Arguments.Preview values by their order field through ComparisonUtils.compare; any other
 * type, or null, fails the cast.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import gallenex.legacy.insurances.expect.models.Arguments
import uz.myid.android.sdk.ComparisonUtils

class PreviewComparator : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return ComparisonUtils.compare((o1 as Arguments.Preview).order, (o2 as Arguments.Preview).order)
    }
}

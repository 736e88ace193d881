/*
 * Sorts drivers by owner flag only.
 */
package gallenex.legacy.insurances.presenter.screens.issuingpolicy

import gallenex.legacy.insurances.expect.models.Arguments

// Orders owner drivers before the others
class DriverComparator : Comparator<Arguments.Driver> {
   override fun compare(left: Arguments.Driver, right: Arguments.Driver): Int {
      // Swapped arguments make true sort first: owner left, non-owner right yields negative.
      return compareValues(right.isOwnerDriver, left.isOwnerDriver)
   }
}

package gallenex.insurances.presenter.screens.issuingpolicy

import models.Driver

// Orders selected drivers before the rest
class SelectedFirstComparator<T> : Comparator<T> {
    /**
     * b and a are swapped, so true sorts before false; every element must be a Driver or the cast
     * throws.
     */
    override fun compare(a: T, b: T): Int =
        compareValues((b as Driver).isSelected, (a as Driver).isSelected)
}

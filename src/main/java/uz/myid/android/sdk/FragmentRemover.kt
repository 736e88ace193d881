package uz.myid.android.sdk

/** Fragment qoʻshilgan boʻlsa, uni activity'ning fragment manager'idan olib tashlaydi. */
class FragmentRemover(val fragment: AddCardFragment) : () -> Unit {
    override fun invoke() {
        // Nothing is done when the fragment is not added, which also avoids requireActivity
        // throwing.
        if (fragment.isAdded) {
            val fm = fragment.requireActivity().supportFragmentManager
            fm.beginTransaction()
                .remove(fragment)
                .commit()
            // Executing pending transactions makes the removal finish before invoke returns, not
            // later.
            fm.executePendingTransactions()
        }
    }
}

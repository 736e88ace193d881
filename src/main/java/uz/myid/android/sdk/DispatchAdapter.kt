package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.route.selector.args.AmirsoyRouteSelectorArgs
import uz.gallenex.feature.amirsoy.skipass.cards.list.args.AmirsoySkiPassCardsListArgs

/**
 * Shared callback implementation: [i] selects the behaviour and [observer] holds the object
 * captured for that variant.
 */
class DispatchAdapter(
    @JvmField val observer: Any?,
    @JvmField val i: Int
) : FragmentScreenCreator {

    override fun map(obj: Any?): Any? {
        // The Amirsoy navigator's 16 (the route selector) and 17 (the ski-pass cards list) expect
        // observer to be their argument type, so a wrong pairing fails with ClassCastException. The
        // variants and callbacks no file in the build constructs are in DispatchAdapterUnused.kt.
        return when (i) {
            16 -> {
                val args = observer as AmirsoyRouteSelectorArgs
                val fragment = RouteSelectorFragment()
                fragment.setArguments(args)
                fragment
            }

            17 -> {
                val args = observer as AmirsoySkiPassCardsListArgs
                val fragment = AmirsoySkiPassCardsListFragment()
                fragment.setArguments(args)
                fragment
            }

            else -> throw IllegalArgumentException("No screen of kind $i")
        }
    }
}

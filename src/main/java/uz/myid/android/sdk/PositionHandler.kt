/*
 * Turns a QuickActionListItem callback into a home intent. The reference's owner is cast to
 * MainFragment, and the item becomes a position through CoroutineLauncher.positionOf. An
 * IndexedIntent carrying that position is then sent to the fragment's view model.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.HomeIntent2 as HomeIntent

class PositionHandler(
        arity: Int,
        receiver: Any?,
        ownerClass: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : ReceiverFunctionReference(
        arity,
        receiver,
        ownerClass,
        name,
        signature,
        flags
    ),
        (QuickActionListItem) -> Unit {

        override fun invoke(p1: QuickActionListItem) {
            // The cast throws ClassCastException if the owner is anything other than a
            // MainFragment.
            val owner = this.owner as MainFragment
            owner.run {
                viewModel.accept(HomeIntent.IndexedIntent(CoroutineLauncher.positionOf(p1)))
            }
        }
    }

/*
 * Hides the given compose owner, but only when it reports that it is ready.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

object ViewHider : Lambda<Unit>(1),
    Function1<ComposeOwner, Unit> {
    override operator fun invoke(p1: ComposeOwner) {
        if (p1.isReady()) {
            p1.hide()
        }
    }
}

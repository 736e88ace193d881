/*
 * Holds a loading flag together with a list of AbstractTransport items.
 */
package uz.myid.android.sdk

import uz.gallenex.legacy.card.api.base.AbstractTransport

data class AttoControlState(
    val checkLoading: Boolean,
    val list: List<AbstractTransport>,
)

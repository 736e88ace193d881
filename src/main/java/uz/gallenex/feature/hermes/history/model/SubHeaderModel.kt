/*
 * Pairs a section header text with an id that the caller must supply.
 */
package uz.gallenex.feature.hermes.history.model

import uz.myid.android.sdk.IdentifiedItem2
import uz.myid.android.sdk.ObjectWrapper

class SubHeaderModel(
    val header: ObjectWrapper,
    override val id: String,
) : IdentifiedItem2

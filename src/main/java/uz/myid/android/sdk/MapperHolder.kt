/*
 * Plain holder that carries a preview mapper and an amount mapper together.
 */
package uz.myid.android.sdk

import org.jetbrains.annotations.NotNull

class MapperHolder(
    @NotNull
    @JvmField val previewMapper: PreviewMapper,
    @NotNull
    @JvmField val amountMapper: AmountMapper
)

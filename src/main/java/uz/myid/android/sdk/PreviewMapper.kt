package uz.myid.android.sdk

/**
 * Maps a preview for MapperHolder, which holds it beside its AmountMapper.
 */
interface PreviewMapper

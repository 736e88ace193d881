package uz.myid.android.sdk

// Branch numbers of a `when` over TransferModeEnum, indexed by the constant's ordinal.
object TransferModeOrdinalMap {
    @JvmField
    val switchMap: IntArray

    init {
        // Ordinals with no branch keep 0, which selects the else branch.
        val map = IntArray(TransferModeEnum.values().size)
        // Each constant is set in its own try, so a constant missing at run time leaves only its
        // slot at 0.
        try {
            map[TransferModeEnum.SEND.ordinal] = 1
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[TransferModeEnum.DEFAULT.ordinal] = 2
        } catch (e: NoSuchFieldError) {
        }
        try {
            map[TransferModeEnum.RECEIVE.ordinal] = 3
        } catch (e: NoSuchFieldError) {
        }
        switchMap = map
    }
}

package uz.myid.android.sdk

public data class UiState3(
    @JvmField
    public val content: Gate?,
    @JvmField
    public val error: CardSelectionValue?
) {
    public companion object {

        /**
         * Shared start value with neither content nor an error.
         */
        @JvmField
        public val EMPTY: UiState3 = UiState3(content = null, error = null)
    }
}

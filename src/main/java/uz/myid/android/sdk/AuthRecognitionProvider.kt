package uz.myid.android.sdk

public object AuthRecognitionProvider : IdentifiedItemReference3 {
    override val id: String
        get() = "myid_auth_recognition"

    /**
     * Each call builds a new item with the flag set to false.
     */
    override fun item(): ReferenceItem {
        return RecognitionItem(false)
    }
}

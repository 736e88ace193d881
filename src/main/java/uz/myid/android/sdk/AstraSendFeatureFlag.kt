package uz.myid.android.sdk

object AstraSendFeatureFlag : IdentifiedItem3 {
    /**
     * The id is the remote flag key; the flag is off unless the remote value says otherwise.
     */
    override fun getId(): String = "enable_astrasend_sending"

    override fun getItem(): FeatureInitialState = BooleanFlag(false)
}

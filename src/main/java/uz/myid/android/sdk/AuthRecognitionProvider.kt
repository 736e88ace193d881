/*
 * Provides the id "myid_auth_recognition" and a new BooleanFlag(false) on every read.
 */
package uz.myid.android.sdk

public object AuthRecognitionProvider : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "myid_auth_recognition"

    override val item: BooleanFlag
        get() = BooleanFlag(false)
}

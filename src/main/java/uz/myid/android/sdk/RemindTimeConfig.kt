/*
 * Identified entry whose item getter builds a new UserIdentity(300000L) on every read.
 */
package uz.myid.android.sdk

internal object RemindTimeConfig : IdentifiedItem3<FeatureInitialState> {
    override val item: FeatureInitialState
        get() = UserIdentity(300000L)
    override val id: String
        get() = "microloan_remind_time"
}

/*
 * Maps the owner's current `code` through `ControlErrorTextMode.from`, reading the code again on
 * each call.
 */
package uz.myid.android.sdk

internal class ProfileFetcher(private val owner: ProfileOwner) : Function0<ControlErrorTextMode?> {

    override fun invoke(): ControlErrorTextMode? {
        return ControlErrorTextMode.from(owner.code)
    }
}

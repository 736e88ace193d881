package uz.myid.android.sdk

class NavResultHandler(
    arity: Int,
    owner: Any,
    ownerClass: Class<out Any>,
    name: String,
    signature: String,
    flags: Int
) : GA1(arity, owner, ownerClass, name, signature, flags), Function1<NavResult, Unit> {
    override fun invoke(result: NavResult) {
        // The bound receiver has to be the fragment this reference was made for
        b_4 as MainFragment

        when (result) {
            // Both known results are no-ops; other results fall through silently.
            PreApprovedKey.instance -> {}
            RemindMeLater.instance -> {}
        }
    }
}

package uz.myid.android.sdk

class LaunchCoroutineLambda(private val scope: CoroutineScopeOwner, private val host: BorderState, private val onResult: (ViewBoundsSource) -> Unit) : LambdaBase(0), () -> Unit {
    override fun invoke() {
            // The collector gets no initial value (null) and reports through onResult.
            CoroutineLauncher.launch(
                scope = scope,
                block = ChequeSheetCollector2(host, onResult, null)
            )
    }
}

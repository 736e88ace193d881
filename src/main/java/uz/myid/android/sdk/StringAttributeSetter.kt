/*
 * Function object that, on each call, writes its stored string into the given SemanticsScope under
 * SemanticsKeys.stringKey.
 */
package uz.myid.android.sdk

class StringAttributeSetter(val value: String): Function1<SemanticsScope, Unit> {
    override fun invoke(semanticsScope: SemanticsScope) {
        semanticsScope.set(SemanticsKeys.stringKey, value)
    }
}

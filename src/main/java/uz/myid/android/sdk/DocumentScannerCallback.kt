/*
 * Lets DocumentScannerScreen.finishWithResult be passed where a two-string function is expected,
 * forwarding both strings to the bound receiver, which must be a DocumentScannerScreen.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl
import uz.myid.android.sdk.presentation.documentScanner.DocumentScannerScreen

class DocumentScannerCallback(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<String, String, Any?> {
    override fun invoke(p0: String, p1: String) {
        (receiver as DocumentScannerScreen).finishWithResult(p0, p1)
    }
}

/*
 * Function reference bound to a document scanner screen; calling it with front and back document
 * values hands both to that screen's finishWithResult.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.FunctionReferenceImpl
import uz.myid.android.sdk.presentation.documentScanner.DocumentScannerScreen

class DocumentScannerFunction(arity: Int, functionReference: Any?, klass: Class<*>, name: String, sig: String, i2: Int) :
    FunctionReferenceImpl(arity, functionReference, klass, name, sig, i2),
    Function2<String, String, Any?> {
    /**
     * The bound receiver must be a DocumentScannerScreen, or the cast throws.
     */
    override fun invoke(frontDoc: String, backDoc: String) {
        (receiver as DocumentScannerScreen).finishWithResult(
            frontDoc,
            backDoc
        )
    }
}

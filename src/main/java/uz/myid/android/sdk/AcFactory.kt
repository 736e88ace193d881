/*
 * Singleton function object that returns a new ProvidedValue on every call.
 */
package uz.myid.android.sdk

object AcFactory :()->ProvidedValue {
    override fun invoke(): ProvidedValue {
        return ProvidedValue()
    }
    
}

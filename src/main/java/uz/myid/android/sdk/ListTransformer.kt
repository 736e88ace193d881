/*
 * Adapts DepositCloseUseCase.process into a one-argument function over lists.
 */
package uz.myid.android.sdk

internal class ListTransformer(val receiver: DepositCloseUseCase) : Lambda(1), (List<*>) -> Any? {
    override fun invoke(list: List<*>): Any? = receiver.process(list)
}

/*
 * Zero-argument callback that sends a ChipSelected action for its fixed chip to onResult, again on
 * every invocation.
 */
package uz.myid.android.sdk

import kotlin.reflect.KFunction1

class ResultDispatcher(

    private val onResult: KFunction1<SearchAction, Unit>,

    private val item: BaseChip

) : () -> Unit {

    override fun invoke() {

        onResult(SearchAction.ChipSelected(item))

    }

}

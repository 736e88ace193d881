package uz.myid.android.sdk

import java.util.ArrayList

class SetListAction(@JvmField val target: MicFragment) : LambdaBase(1), Function1<ArrayList<*>?, Unit> {

    /**
     * A null list throws NullPointerException through the non-null assertion.
     */
    override fun invoke(list: ArrayList<*>?) {
        target.cards = list!!
    }
}

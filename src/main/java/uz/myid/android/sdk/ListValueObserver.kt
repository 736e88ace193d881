package uz.myid.android.sdk

class ListValueObserver(
    val namedList: RecyclerSetup,
) :

    N75 {
    var cardList: List<*>? = null

    override fun a(model: Any) {
        val incoming = (model as InstallmentSelectCardState).cardList
        val snapshotList = cardList

        cardList = incoming

        // The adapter is only updated on the first model or when the list differs by equals.
        if (snapshotList == null || incoming != snapshotList) {
            namedList.adapter.i(incoming)
        }
    }
}

/*
 * A single-argument function over BannerListItem2 that reads its owner's action.
 */
package uz.myid.android.sdk

class ButtonActionLambda(
    val owner: ButtonActionHolder,
) : Function1<BannerListItem2, Unit> {

    override fun invoke(item: BannerListItem2) {
        val action = owner.action
    }
}

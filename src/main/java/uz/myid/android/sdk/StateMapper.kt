package uz.myid.android.sdk

internal class StateMapper(
    private val source: StateSource<Any>
) : Function1<EffectScope, StaticScreenState> {

    /**
     * Returns a new StaticScreenState wrapping source on each call. The EffectScope argument is
     * not used.
     */
    override fun invoke(p1: EffectScope): StaticScreenState {
        return StaticScreenState(source)
    }

}

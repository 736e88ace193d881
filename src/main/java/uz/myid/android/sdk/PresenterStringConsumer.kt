package uz.myid.android.sdk

/** Passes each received message on to [StringPresenter.showMessage]. */
class PresenterStringConsumer(private val presenter: StringPresenter) : (String?) -> Unit {

    /**
     * A null message throws NullPointerException here instead of reaching the presenter.
     */
    override fun invoke(message: String?) {
        presenter.showMessage(message!!, null, null)
    }
}

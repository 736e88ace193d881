/*
 * Observes payment state and fills the payment inputs screen when a new non-null recipient
 * appears. It loads the logo, sets the toolbar and title in the app language, sends an analytics
 * event and installs a fresh field list adapter, which it also shares through adapterHolder. The
 * last seen recipient is kept, so repeated states with the same recipient do nothing.
 */
package uz.myid.android.sdk

import androidx.recyclerview.widget.LinearLayoutManager
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.retail.ui.main.fragments.payments.cashback.fields.PaymentInputsFragment

internal class RecipientBinder(
    private val fragment: PaymentInputsFragment,
    private val adapterHolder: MutableRef<FieldListAdapter>,
) : StateObserver {
    private var selectedRecipient: Recipient? = null

    override fun bind(model: Any) {
        model as PaymentState
        val recipient = model.recipient
        val old = selectedRecipient
        selectedRecipient = recipient
        // Runs only when the recipient differs by equality. A null recipient leaves the screen as
        // is but is still stored, so a later non-null recipient triggers the update again.
        if ((old == null || recipient != old) && recipient != null) {
            with(fragment.binding) {
                val url =
                    CameraUtils2.concat("https://cdn.retailbank.example/categoryms/", recipient.logo)
                logo.load(url, LoadAuthIconConfig)
                toolbar.setTitle(recipient.name[fragment.appLang])
                title.setText(recipient.name[fragment.appLang])
                AppContainer.instance().analytics().track(
                    LocalMerchantEvent(
                        categoryId = recipient.jsonContent?.categoryId,
                        jsonContent = recipient.jsonContent?.id,
                        serviceId = recipient.id,
                    )
                )

                fragment.binding.fieldsList.run {
                    layoutManager = LinearLayoutManager(context)
                    val fieldsAdapter = FieldListAdapter(recipient, RecipientFieldListener(fragment))
                    adapter = fieldsAdapter
                    adapterHolder.value = fieldsAdapter
                }
            }
        }
    }
}

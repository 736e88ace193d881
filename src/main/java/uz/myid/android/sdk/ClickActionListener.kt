/*
 * Routes a view click to one of four actions chosen by actionType. Each branch casts target,
 * payload and extra to the types it needs, so a listener built with the wrong objects for its type
 * fails with a cast exception on click. Type 0 removes a home settings section from the drag
 * layout and saves the new order. Type 1 opens a government service form or a suggestion dialog,
 * depending on the user role. Type 2 logs analytics and opens a field's dropdown. Any other value
 * creates or pays a cheque.
 */
package uz.myid.android.sdk

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import com.jmedeisis.draglinearlayout.DragLinearLayout
import java.io.Serializable
import java.util.UUID
import uz.gallenex.legacy.payment.model.FieldValue
import uz.gallenex.legacy.payment.model.JsonContent
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest

/**
 * The meaning of target, payload and extra depends on actionType. A listener can be shared by many
 * views because all its state is fixed when it is built.
 */
class ClickActionListener(val actionType: Int, val target: Any?, val payload: Any?, val extra: Any?) : View.OnClickListener {
    public override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                val fo = this.target as HomeSettingsFragment
                val s = this.payload as String
                val fh = this.extra as SettingSectionBinding
                val s1 = HomeSettingsFragment.INITIAL_INDEX
                // The section is removed only while more than one section is still pending, so the
                // last pending section can never be removed.
                if (fo.pendingSectionOrder.size > 1) {
                    // The contains check keeps a section from being listed twice when the same
                    // click repeats.
                    if (!fo.sectionOrder.contains(s)) {
                        fo.sectionOrder.add(s)
                    }
                    fo.pendingSectionOrder.remove(s)
                    val f1: FragmentGroupingHistoryBinding = fo.binding
                    val a1: View = fh.root
                    val b1: DragLinearLayout = f1.dragLayout
                    // This is an identity check against the layout, so nothing is detached when
                    // the section view is no longer its child.
                    if (b1 === a1.parent) {
                        val indexOfChild = b1.indexOfChild(a1)
                        b1.removeView(a1)
                        // Shift the drag state of the following children down by one position
                        val c2: SparseArray<DragLinearLayout.DraggableChild> = b1.draggableChildren
                        val size = c2.size()
                        for (i in 0 until size) {
                            val keyAt = c2.keyAt(i)
                            // Example: with three children and index 1 removed, key 1 takes the
                            // old key 2 entry and key 2 is deleted because there is no key 3.
                            if (keyAt >= indexOfChild) {
                                val g1 = c2.get(keyAt + 1)
                                if (g1 == null) {
                                    c2.delete(keyAt)
                                } else {
                                    c2.put(keyAt, g1)
                                }
                            }
                        }
                    }
                    // When a sections callback is set, it is given the updated section order and
                    // fully refreshed.
                    val h1 = fo.sectionsCallback
                    if (h1 != null) {
                        val i1 = fo.sectionOrder
                        h1.items = i1
                        h1.notifyDataSetChanged()
                    }
                    // The remaining pending order is what gets saved, and orderChanged records
                    // that the order was edited.
                    fo.getHomeViewModel().saveSectionOrder(fo.pendingSectionOrder)
                    fo.orderChanged = true
                }
                return
            }

            // payload is the service method and extra is the service name; both are passed on as
            // fragment arguments.
            1 -> {
                val i1 = this.target as ViewBindingFragment
                val s = this.payload as String
                val s1 = this.extra as String
                val w = ViewBindingFragment.DEFAULT_VALUE
                // Any role other than ROLE_NOT_CLIENT opens the service form. The comparison is by
                // reference, not by equals.
                if (i1.getMainViewModel().userRole.value !== AppConstants.Role.ROLE_NOT_CLIENT) {
                    val supportFragmentManager = i1.requireActivity().supportFragmentManager
                    val i2: Int = MyGovServiceFieldsFragment.DEFAULT_INDEX
                    val fragment: Fragment = MyGovServiceFieldsFragment().apply {
                        arguments = Bundle().apply {
                            putString("method", s)
                            putString("serviceName", s1)
                        }
                    }
                    AmountFormatter.openFragment(supportFragmentManager, fragment, true, true)
                } else {
                    // Users with the not-client role get a suggestion dialog instead of the form.
                    val oc = RemoteSuggestDialog(0)
                    val supportFragmentManager = i1.requireActivity().supportFragmentManager
                    oc.showSuggest(supportFragmentManager)
                }
                return
            }

            2 -> {
                val lo = this.target as PaymentField
                val x = this.payload as FieldListAdapter
                val b1 = this.extra as FieldListAdapter.FieldViewHolder
                val d1 = FieldListAdapter.FieldViewHolder.HOLDER_POSITION
                // An empty or null value list ends the click with no analytics event and no
                // dropdown.
                val f1 = (lo as ListPaymentField).values as Collection<FieldValue>?
                if (!(f1 == null || f1!!.isEmpty())) {
                    val f2 = x.analytics
                    val jf = AnalyticsEventName.LOCALMERCH_LIST_DETAILS
                    val b2 = x.recipient
                    val jsonContent: JsonContent? = b2.jsonContent
                    val l = jsonContent?.categoryId
                    val jsonContent1: JsonContent? = b2.jsonContent
                    val l1 = jsonContent1?.id
                    val l2 = b2.id
                    // The category and merchant ids are null when the recipient has no JSON
                    // content; the recipient id is always present.
                    val pairs = arrayOf(Pair("category_id", l), Pair("merchant_id", l1), Pair("recipient_id", l2))
                    val map = EmptyMaps.mapOf(*pairs)
                    f2.track(PaymentsFlowEvent(jf, false, map))
                    // The dropdown opens only after the event has been logged.
                    b1.binding.valueDropdown.showDropDown()
                }
                return
            }

            else -> {
                // Every actionType other than 0, 1 and 2 comes here; extra may be null when no
                // cheque exists yet.
                val b1 = this.target as PaymentChequeFragment
                val recipient = this.payload as EntityRecipient
                val model = this.extra as CreateChequeModel?
                val i1 = PaymentChequeFragment.INITIAL_POSITION
                // The event is logged before the enabled and paying checks, so it is sent even
                // when no payment starts.
                val eventName = AnalyticsEvent3.OPLATA_NEXT_STATUS.eventName
                val s = recipient.id.toString()
                val pair = Pair("merchant_id", s)
                val s1 = recipient.categoryId.toString()
                val map = EmptyMaps.mapOf(pair, Pair("recipient_id", s1))
                val c2 = AppContainer.holder
                AppContainer.instance.component().analytics().track(MyHomeNewEvent(eventName, "Oplata", map, false))
                val d1 = b1.getAmountTiyin()
                // The pay_amount argument picks between completing a prebuilt request from the
                // arguments and paying a normal cheque.
                val z = b1.requireArguments().getBoolean("pay_amount")
                var s2 = ""
                val v: ObservableBoolean = b1.isPaying
                val s3: ObservableBoolean = b1.isPayEnabled
                if (z) {
                    val serializable = b1.requireArguments().getSerializable("request") as Serializable
                    val request = serializable as CreateChequeRequest
                    // Each click gives the request a new random agent transaction id before it is
                    // sent.
                    request.agentTranId = UUID.randomUUID().toString()
                    val params = request.params
                    // The amount is written into the params map only when params is non-null. The
                    // request amount field is set on the next lines either way.
                    params?.put("pay_amount", d1.toString())
                    val l = d1.toLong()
                    request.amount = l
                    Log2.debug("Request: ${request}")
                    // The flags act as a guard: nothing is sent unless paying is enabled and no
                    // payment is already in progress.
                    if (s3.get() && !v.get()) {
                        // Setting isPaying before the launch makes a second tap fall through the
                        // guard above.
                        v.set(true)
                        if (b1.isCardPayment) {
                            val model1 = b1.getChequeViewModel()
                            val card: Card? = b1.getPaymentsViewModel().selectedCard.value
                            val token: String? = card?.token
                            val s4 = token ?: ""
                            val l1: Long = l
                            val card1: Card? = b1.getPaymentsViewModel().selectedCard.value
                            val bin = card1?.bin
                            // A card whose bin passes isPrefix5477 is labelled BPC. Any other
                            // card, including one with a null bin, is labelled PC.
                            val s5 = if (bin != null && PanUtils.isPrefix5477(bin)) "BPC" else "PC"
                            val s6 = b1.paymentSource
                            // The create-and-pay coroutine runs in the cheque view model's scope,
                            // so it lives with that view model rather than with the fragment. A
                            // missing card token is sent as an empty string.
                            CoroutineLauncher.launch(ColorFactory.viewModelScope(model1), null, null, CreateChequeAndPayCoroutine(model1, request,
                                s4, l1, null, null,
                                s5, s6, null), 3)
                        } else {
                            // The wallet path sends the account and MFO instead of a card token,
                            // under the fixed label NCI.
                            val model1 = b1.getChequeViewModel()
                            val l1: Long = l
                            val wallet: Wallet? = b1.getPaymentsViewModel().selectedWallet.value
                            val s4 = wallet?.account
                            val wallet1: Wallet? = b1.getPaymentsViewModel().selectedWallet.value
                            val s5 = wallet1?.mfo
                            val s6 = b1.paymentSource
                            CoroutineLauncher.launch(ColorFactory.viewModelScope(model1), null, null, CreateChequeAndPayCoroutine(model1, request, null, l1,
                                s4, s5,
                                "NCI", s6, null), 3)
                        }
                    }
                } else {
                    // Without the pay_amount flag, the amount is read again here and used as is
                    // for cheque creation.
                    val d2 = b1.getAmountTiyin()
                    val a1 = Log2
                    a1.debug("payNormal-> amount: ${d2}")
                    a1.debug("payNormal-> recipient: ${recipient}")
                    if (s3.get() && !v.get()) {
                        v.set(true)
                        // An existing cheque model is paid by its id; without one, a new cheque is
                        // created for the recipient.
                        if (model != null) {
                            a1.debug("payNormal-> chequeResponse: ${model}")
                            if (b1.isCardPayment) {
                                val model1 = b1.getChequeViewModel()
                                val id = model.id
                                val card: Card? = b1.getPaymentsViewModel().selectedCard.value
                                val token: String? = card?.token
                                val s4 = token ?: ""
                                val l = d2.toLong()
                                val card1: Card? = b1.getPaymentsViewModel().selectedCard.value
                                val bin = card1?.bin
                                val s5 = if (bin != null && PanUtils.isPrefix5477(bin)) "BPC" else "PC"
                                // The card path passes the token and processor label; the wallet
                                // fields stay null.
                                model1.payCheque(id, s4, l, null, null,
                                    s5, b1.paymentSource)
                            } else {
                                val model1 = b1.getChequeViewModel()
                                val id = model.id
                                val l = d2.toLong()
                                val wallet: Wallet? = b1.getPaymentsViewModel().selectedWallet.value
                                val s4 = wallet?.account
                                val wallet1: Wallet? = b1.getPaymentsViewModel().selectedWallet.value
                                model1.payCheque(id, null, l, s4,
                                    wallet1?.mfo, "NCI", b1.paymentSource)
                            }
                        } else if (b1.isCardPayment) {
                            val model1 = b1.getChequeViewModel()
                            val id = recipient.id
                            val shortName = recipient.shortName
                            val card: Card? = b1.getPaymentsViewModel().selectedCard.value
                            // s2 keeps its empty-string default when no card is selected or the
                            // card has no token.
                            if (card != null) {
                                val token: String? = card?.token
                                if (token != null) {
                                    s2 = token
                                }
                            }
                            val card1: Card? = b1.getPaymentsViewModel().selectedCard.value
                            val bin = card1?.bin
                            val s4 = if (bin != null && PanUtils.isPrefix5477(bin)) "BPC" else "PC"
                            model1.createChequeForAmount(id, d2,
                                shortName, s2, null, null,
                                s4, b1.paymentSource)
                        } else {
                            // The wallet variant sends the account and MFO with the label NCI, and
                            // no card token.
                            val model1 = b1.getChequeViewModel()
                            val id = recipient.id
                            val shortName = recipient.shortName
                            val wallet: Wallet? = b1.getPaymentsViewModel().selectedWallet.value
                            val s4 = wallet?.account
                            val wallet1: Wallet? = b1.getPaymentsViewModel().selectedWallet.value
                            model1.createChequeForAmount(id, d2,
                                shortName, null, s4,
                                wallet1?.mfo, "NCI", b1.paymentSource)
                        }
                    }
                }
                return
            }
        }
    }
}

/*
 * Rebuilds the home screen's row of action cards from a list of action names each time it is
 * invoked. The names pass lazily through the two mappers and the filter, then are collected into a
 * list so their count can set the row's alignment before any card exists. Each surviving name
 * becomes a freshly inflated card whose icon, text, tap and long-press handlers match that action.
 * Each card that is kept records its action's ordinal in the fragment's renderedItems, is appended
 * to the row and is handed to setDraggableView. Everything here reads and changes the fragment's
 * views, so it has to run on the main thread.
 */
package uz.myid.android.sdk

import android.view.Gravity
import uz.anormobile.retail.R

/**
 * Implementing Function1 lets an instance be passed wherever a (List<String>) -> Unit callback is
 * expected; it keeps no state of its own between calls, only the fragment it draws into.
 */
class ActionListRenderer(
    private val fragment: HomeFragment
): Function1<List<String>, Unit> {

    /**
     * The row is emptied first, so a second call with a new list replaces the cards rather than
     * appending to them. An empty list leaves the row empty with centred gravity, because zero is
     * at most four.
     */
    override fun invoke(actionNames: List<String>) {
        // with(fragment) lets the body use the fragment's binding, layoutInflater, renderedItems
        // and handler methods without qualifying them.
        with(fragment) {
            binding.actionsLayout.removeAllViews()
            // As a Sequence, each name goes through both maps and the filter one element at a
            // time. toList then fixes the final count, which the alignment check needs before the
            // first card is built.
            actionNames.asSequence()
                .map(ActionNameMapper)
                .filter(ActionCardsPredicate)
                .map(EnumNameMapper)
                .toList().also {
                    // A short row of actions is centred instead of left-aligned
                    if (it.size <= 4) {
                        // Gravity is set to centred here and reset to start for a longer list, so
                        // a longer list after a short one is left-aligned again.
                        binding.actionsLayout.gravity = Gravity.CENTER_HORIZONTAL
                    } else {
                        // The count is taken before the installment availability check runs. For
                        // example, five names where the installment one is unavailable produce
                        // four cards that are still left-aligned.
                        binding.actionsLayout.gravity = Gravity.START
                    }
                }.forEach {
                    // Each name gets its own card binding. The card joins the row only at the end
                    // of this loop body, so a branch that returns early leaves it out of the row.
                    val itemBinding = ItemHomeActionBtnBinding.inflate(layoutInflater, binding.actionsLayout)
                    // Names are compared as exact strings. A name that matches no branch sets no
                    // icon, text or listeners, but its bare card is still added and passed to
                    // setDraggableView below.
                    when(it) {
                        "ACTION_P2P" -> {
                            // Only the ordinal is stored, so the recorded value depends on the
                            // declaration order of ActionType's constants. Reordering them changes
                            // what renderedItems holds.
                            renderedItems.add(ActionType.ACTION_P2P.ordinal)
                            itemBinding.run {
                                optionIcon.setImageResource(R.drawable.card_transfer)
                                label.setText(R.string.transfer_to_card_with_next_line)
                                // The clicked view is passed along with the action type. The label
                                // forwards its taps through performClick, so the view passed here
                                // is always optionIcon.
                                optionIcon.setOnClickListener {
                                    onOperationSelected(it, ActionType.ACTION_P2P)
                                }

                                // The lambda's value becomes the listener's result, so
                                // onHomeActionLongClick decides whether the long press is
                                // consumed. It receives the whole card binding together with the
                                // string form of the HomeActionType constant.
                                optionIcon.setOnLongClickListener {
                                    onHomeActionLongClick(
                                        itemBinding,
                                        HomeActionType.MONEY_TRANSFER.toString()
                                    )
                                }
                                // Tapping the label forwards to the icon, which keeps the icon's
                                // listener as the single place that holds this card's tap
                                // behaviour.
                                label.setOnClickListener {
                                    this.optionIcon.performClick()
                                }

                                // The label's long press returns whatever the icon's long-click
                                // listener returned, so both views agree on whether the press was
                                // consumed.
                                label.setOnLongClickListener {
                                    optionIcon.performLongClick()
                                }
                            }
                        }
                        "ACTION_INSTALLMENT_TRANSFER" -> {
                            // The service is fetched from the container every time this branch
                            // runs, so the check reflects availability at the moment of rendering.
                            val availabilityService = ContainerHolder.container.availabilityService()
                            // When the installment action is unavailable, nothing is recorded in
                            // renderedItems, and the empty card inflated above is not added to
                            // the row.
                            if (availabilityService.getAvailability(P2pInstallmentQuickAction).isAvailable) {
                                // The ordinal is recorded only on the available path, so
                                // renderedItems never lists an installment card that was not
                                // shown.
                                renderedItems.add(ActionType.ACTION_INSTALLMENT_TRANSFER.ordinal)
                                itemBinding.run {
                                    // The icon setup follows the same pattern as the transfer
                                    // card: an image, a tap that passes the action type, and a
                                    // long press that passes the card binding and the
                                    // INSTALLMENT_TRANSFER key.
                                    optionIcon.apply {
                                        setImageResource(R.drawable.ic_anor_nasiya)
                                        setOnClickListener {
                                            onOperationSelected(
                                                it,
                                                ActionType.ACTION_INSTALLMENT_TRANSFER
                                            )
                                        }
                                        setOnLongClickListener {
                                            onHomeActionLongClick(
                                                itemBinding,
                                                HomeActionType.INSTALLMENT_TRANSFER.toString()
                                            )
                                        }
                                    }

                                    // As with the other cards, the label holds no behaviour of its
                                    // own and delegates both gestures to optionIcon.
                                    label.apply {
                                        setText(R.string.installment_transfer)
                                        setOnClickListener { optionIcon.performClick() }
                                        setOnLongClickListener { optionIcon.performLongClick() }
                                    }
                                }
                            } else {
                                // return@forEach ends only this name's iteration, skipping addView
                                // and setDraggableView, and the loop carries on with the next
                                // name.
                                return@forEach
                            }
                        }
                        "ACTION_QR" -> {
                            // Unlike the installment card, this one and every later branch record
                            // the ordinal and build the card without any availability check.
                            renderedItems.add(ActionType.ACTION_QR.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_qr_new)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_QR)
                                    }

                                    // The long-press key is QR_PAYMENT rather than a name derived
                                    // from ACTION_QR. Each branch pairs its action with its own
                                    // HomeActionType constant by hand, so adding an action means
                                    // choosing both constants.
                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.QR_PAYMENT.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.qr_payment)
                                    setOnClickListener { optionIcon.performClick() }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_CROSS_CONVERSION" -> {
                            // The cross-conversion card records ACTION_CROSS_CONVERSION. Its long
                            // press uses CURRENCY_CONVERSION, a different key from the
                            // CURRENCY_EXCHANGE used by ACTION_EXCHANGE_MONEY.
                            renderedItems.add(ActionType.ACTION_CROSS_CONVERSION.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_cross_convert)

                                    setOnClickListener {
                                        onOperationSelected(
                                            it,
                                            ActionType.ACTION_CROSS_CONVERSION
                                        )
                                    }

                                    // This long-press handler receives the same itemBinding
                                    // captured for the card, not the receiver of apply, which here
                                    // is the icon view.
                                    setOnLongClickListener {
                                        onHomeActionLongClick(itemBinding,
                                            HomeActionType.CURRENCY_CONVERSION.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.cross_convertion)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_ANOR_GO" -> {
                            // ACTION_ANOR_GO is paired with the POPULAR_PAYMENTS key for long
                            // presses, so the two names do not match when searching.
                            renderedItems.add(ActionType.ACTION_ANOR_GO.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_anor_check)
                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_ANOR_GO)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.POPULAR_PAYMENTS.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.anor_go)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_HUMO_REPAY_INSTALLMENT" -> {
                            // This repayment action is recorded unconditionally, unlike
                            // ACTION_INSTALLMENT_TRANSFER, which is gated on availability.
                            renderedItems.add(ActionType.ACTION_HUMO_REPAY_INSTALLMENT.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_hold_card)
                                    setOnClickListener {
                                        // The tap passes the repayment action type, while the long
                                        // press below uses the separate HUMO_REPAY_INSTALLMENT
                                        // key.
                                        onOperationSelected(it, ActionType.ACTION_HUMO_REPAY_INSTALLMENT)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.HUMO_REPAY_INSTALLMENT.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.repay_installment_2line)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_EXCHANGE_MONEY" -> {
                            // ACTION_EXCHANGE_MONEY is paired with the CURRENCY_EXCHANGE
                            // long-press key, distinct from the cross-conversion card's key.
                            renderedItems.add(ActionType.ACTION_EXCHANGE_MONEY.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_usd_coin)
                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_EXCHANGE_MONEY)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.CURRENCY_EXCHANGE.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.currency_exchange_with_new_line)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_MY_PHONE" -> {
                            // ACTION_MY_PHONE is paired with the MY_PHONE_PAYMENT long-press key.
                            renderedItems.add(ActionType.ACTION_MY_PHONE.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_smartphone)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_MY_PHONE)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.MY_PHONE_PAYMENT.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.cell_payment_with_next_line)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_HUMO_PAY" -> {
                            // ACTION_HUMO_PAY is paired with the HUMO_PAYMENT long-press key.
                            renderedItems.add(ActionType.ACTION_HUMO_PAY.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_humo_h)
                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_HUMO_PAY)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.HUMO_PAYMENT.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.humo_pay)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_REQUISITE" -> {
                            // ACTION_REQUISITE is paired with the INVOICE_PAYMENT long-press key,
                            // whose name does not follow the action name.
                            renderedItems.add(ActionType.ACTION_REQUISITE.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_requisite_new)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_REQUISITE)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.INVOICE_PAYMENT.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.payment_by_requisite)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_INTERNATIONAL" -> {
                            // ACTION_INTERNATIONAL is paired with the INTERNATIONAL_TRANSFER
                            // long-press key.
                            renderedItems.add(ActionType.ACTION_INTERNATIONAL.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_international)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_INTERNATIONAL)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.INTERNATIONAL_TRANSFER.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.international_2line)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_CARDS" -> {
                            // ACTION_CARDS is paired with the CARDS long-press key.
                            renderedItems.add(ActionType.ACTION_CARDS.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.bank_card)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_CARDS)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.CARDS.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.cards)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_REQUEST_MONEY" -> {
                            // ACTION_REQUEST_MONEY is paired with the MONEY_REQUEST long-press
                            // key.
                            renderedItems.add(ActionType.ACTION_REQUEST_MONEY.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_coin_take_new)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_REQUEST_MONEY)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.MONEY_REQUEST.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.ask_money_2line)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                        "ACTION_REPAY_CREDIT" -> {
                            // ACTION_REPAY_CREDIT is paired with the CREDIT_REPAYMENT long-press
                            // key. It is the last branch, and the when has no else.
                            renderedItems.add(ActionType.ACTION_REPAY_CREDIT.ordinal)
                            itemBinding.run {
                                optionIcon.apply {
                                    setImageResource(R.drawable.ic_bill_2)

                                    setOnClickListener {
                                        onOperationSelected(it, ActionType.ACTION_REPAY_CREDIT)
                                    }

                                    setOnLongClickListener {
                                        onHomeActionLongClick(
                                            itemBinding,
                                            HomeActionType.CREDIT_REPAYMENT.toString()
                                        )
                                    }
                                }

                                label.apply {
                                    setText(R.string.repayment_credit_2line)
                                    setOnClickListener {
                                        optionIcon.performClick()
                                    }
                                    setOnLongClickListener { optionIcon.performLongClick() }
                                }
                            }
                        }
                    }
                    // Every card that reaches this point is appended in list order. The on-screen
                    // order therefore follows the names left after filtering, minus a skipped
                    // installment card.
                    binding.actionsLayout.apply {
                        addView(itemBinding.rootView)
                        // setDraggableView receives the card's root and its emptyView. It runs
                        // after addView, so the card is already in the row when this call is made.
                        setDraggableView(itemBinding.rootView, itemBinding.emptyView)
                    }
                }
        }
    }
}

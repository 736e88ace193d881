/*
 * Binds PaymentUiModel values to the payment screen's views through five observers registered once
 * in init. Each observer watches one field: status, isPaying, isCardSelected, isCardLoading or
 * cardInfo. Every observer casts the incoming model, keeps the last value it saw in its own field,
 * and touches its views only on its first call or when that value changes. This way changes to
 * other fields leave its views alone. Two observers, isPaying and isCardSelected, both write the
 * pay button's enabled state, and both use the same rule: a card must be selected and no payment
 * may be running.
 */
package uz.myid.android.sdk

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide
import uz.anormobile.retail.R
import uz.myid.android.sdk.PaymentModelObserver as ModelObserver
import uz.myid.android.sdk.PaymentObserverList as ModelObserverList

class PaymentScreenBinder(
    val context: Context,
    val binding: PaymentScreenBinding,
    val viewModel: MerchantPaymentContract
) {

    /**
     * Holds the five observers added in init, and nothing in this class removes them.
     */
    val observers = ModelObserverList()

    init {
        observers.items.add(object : ModelObserver {
            private var lastStatus: PaymentStatus? = null

            override fun onChanged(model: Any) {
                model as PaymentUiModel

                val status = model.status
                // The previous status is read before being overwritten, so the comparison below
                // uses the value from the last call rather than the current one.
                val previousStatus = lastStatus
                lastStatus = status

                // The first call always renders, and later calls render only when the status
                // differs from the previous one under PaymentStatus's equals.
                if (previousStatus == null || status != previousStatus) {
                    // Each branch sets all three content containers, so exactly one of the
                    // loading, failure and pay contents is visible.
                    when (status) {
                        is PaymentStatus.Loading -> {
                            binding.loadingContent.visibility = View.VISIBLE
                            binding.failedContent.visibility = View.GONE
                            binding.payContent.visibility = View.GONE
                        }

                        is PaymentStatus.Failure -> {
                            binding.loadingContent.visibility = View.GONE
                            binding.failedContent.visibility = View.VISIBLE
                            binding.payContent.visibility = View.GONE
                            binding.failureIcon.setImageResource(status.iconRes)
                            binding.failureTitle.text = context.getString(status.messageRes)
                            // The title comes from the messageRes string resource, while the
                            // message body is built by resolveText from messageArgs.
                            binding.failureMessage.text = resolveText(context, status.messageArgs)
                        }

                        is PaymentStatus.Success -> {
                            binding.loadingContent.visibility = View.GONE
                            binding.failedContent.visibility = View.GONE
                            binding.payContent.visibility = View.VISIBLE

                            binding.titleText.text = status.title

                            Glide.with(context)
                                .load("https://cdn.bank.example/images/logo/${status.logoPath}")
                                .centerCrop()
                                .into(binding.logoImage)

                            // Amounts are divided by 100 before formatting, so an amount of 150000
                            // is shown as 1500.0 UZS.
                            binding.amountText.text = formatAmount(
                                amount = status.amount.toDouble() / 100.toDouble(),
                                currency = "UZS"
                            )

                            binding.feeText.text = formatAmount(
                                amount = status.amount.toDouble() / 100.toDouble(),
                                currency = "UZS"
                            )

                            // Commission is always shown as amountText of zero, whatever the
                            // status holds.
                            binding.commissionText.text = amountText(0L)

                            binding.totalText.text = formatAmount(
                                amount = status.amount.toDouble() / 100.toDouble(),
                                currency = "UZS"
                            )
                        }
                    }
                }
            }
        })

        observers.items.add(object : ModelObserver {
            // Stays null until the first model arrives, which forces the first call to apply the
            // button state.
            private var lastIsPaying: Boolean? = null

            override fun onChanged(model: Any) {
                model as PaymentUiModel

                val isPaying = model.isPaying

                if (lastIsPaying == null || isPaying != lastIsPaying) {
                    lastIsPaying = isPaying

                    // The button is enabled only with a selected card and no payment running; for
                    // example, isPaying false with isCardSelected false leaves it disabled.
                    binding.payButton.isEnabled = !isPaying && model.isCardSelected
                    binding.payButton.apply {
                        if (isPaying) {
                            // While paying, progress is shown with the shared ProgressResetAction,
                            // and the button is disabled again after showProgress.
                            showProgress(ProgressResetAction.instance)
                            isEnabled = false
                        } else {
                            // Hiding the progress restores the continue label from string
                            // resources.
                            hideProgress(context.getString(R.string.continue_text))
                        }
                    }
                }
            }
        })

        observers.items.add(object : ModelObserver {
            // Card selection is tracked separately, so the selection error and the button are
            // re-evaluated even when isPaying has not changed.
            private var lastIsCardSelected: Boolean? = null

            override fun onChanged(model: Any) {
                model as PaymentUiModel

                val isCardSelected = model.isCardSelected

                if (lastIsCardSelected == null || isCardSelected != lastIsCardSelected) {
                    lastIsCardSelected = isCardSelected

                    binding.textErrorSelectedCard.visibility =
                        if (!isCardSelected) View.VISIBLE else View.GONE
                    // The button stays disabled while a payment is in progress.
                    binding.payButton.isEnabled = isCardSelected && !model.isPaying
                }
            }
        })

        observers.items.add(object : ModelObserver {
            private var lastIsCardLoading: Boolean? = null

            override fun onChanged(model: Any) {
                model as PaymentUiModel

                val isCardLoading = model.isCardLoading

                if (lastIsCardLoading == null || isCardLoading != lastIsCardLoading) {
                    lastIsCardLoading = isCardLoading

                    // The card loading indicator is visible only while isCardLoading is true.
                    binding.cardLoading.visibility = if (isCardLoading) View.VISIBLE else View.GONE
                }
            }
        })

        observers.items.add(object : ModelObserver {
            private var lastCardInfo: PaymentCardInfo? = null

            override fun onChanged(model: Any) {
                model as PaymentUiModel

                val cardInfo = model.cardInfo
                val lastCard = lastCardInfo
                // The cache is updated before the check, and the check uses the local copy of the
                // earlier card.
                lastCardInfo = cardInfo

                // A null card after a non-null one passes this check and clears the card views.
                if (lastCard == null || cardInfo != lastCard) {
                    // Because lastCard is null after any null card, a run of null cards clears the
                    // views on every call.
                    if (cardInfo != null) {
                        // Logs the card's string form at verbose level.
                        Logger.composite.logVerbose("Card: $cardInfo")
                        binding.cardNumberText.text = cardInfo.number
                        binding.cardHolderText.text = cardInfo.holder
                        // The balance value is divided by 100.0, so 250000 is shown as 2500.0.
                        binding.cardBalanceText.text = formatAmount(
                            amount = cardInfo.balance.value.toDouble() / 100.0,
                            currency = "UZS"
                        )

                        // The icon changes only when iconRes is non-null, so a card without one
                        // keeps the previous icon.
                        cardInfo.iconRes?.let { binding.cardIcon.setImageResource(it.toInt()) }
                    } else {
                        binding.cardNumberText.text = ""
                        binding.cardHolderText.text = ""
                        binding.cardBalanceText.text = ""
                        binding.cardIcon.setImageDrawable(null)
                    }
                }
            }
        })
    }
}

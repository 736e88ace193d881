/*
 * Turns saved P2P payments and raw recipient details into transfer screens. openSavedPayment
 * re-serializes the saved params through Gson into a JSONObject. Accounts starting with 22616 or
 * 20206 go straight to a wallet transfer command. Otherwise a token, pan or account string is
 * classified into a PAN, account or token argument, and the session store navigates to the
 * transfer. createTransferFragment builds the fragment directly, splitting on the same two
 * prefixes into a wallet argument or a card argument, and the two shorter builders forward to it
 * with fixed defaults.
 */
package uz.myid.android.sdk

import android.os.Parcelable
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.gson.Gson
import org.json.JSONObject
import timber.log.Timber
import uz.gallenex.feature.transfers.flow.arg.AccountArgument
import uz.gallenex.feature.transfers.flow.arg.PanArgument
import uz.gallenex.feature.transfers.flow.arg.TokenArgument
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.p2p.sub.transferring.TransferP2PContract

/**
 * Helper class for P2P transfers.
 * Например, метод `createTransferFragment` используется для
 * подготовки фрагмента перевода с произвольными аргументами.
 */
object P2PTransferHelper {

    /**
     * Only navigates; nothing is returned. Each early return leaves the user on the current
     * screen, and any exception inside the try is logged and swallowed.
     */
    fun openSavedPayment(savedPayment: SavedPaymentsData) {
        // Saved payments of any other recipient type are ignored silently.
        if (savedPayment.recipientType != "P2P") return

        try {
            // Gson turns params into a JSON string so JSONObject can query keys by name. If params
            // does not serialize to a JSON object, the JSONObject constructor throws and the catch
            // below handles it.
            val gson = Gson()
            val params = gson.toJson(savedPayment.params)

            val jsonObject = JSONObject(params)
            // toLong truncates rather than scaling, so 1500.75 becomes 1500.
            // createTransferFragment multiplies by 100 instead.
            val amount = (savedPayment.amount ?: 0.0).toLong()

            val recipientString: String = when {
                savedPayment.account != null &&
                        savedPayment.account!!.startsWith("22616", false) -> {
                    // Without an mfo key the wallet cannot be built, so the method exits without
                    // navigating.
                    if (!jsonObject.has("mfo")) return
                    // Перевод на валютный кошелек
                    WalletTransferCommand(
                        wallet = Wallet(
                            account = savedPayment.account ?: "",
                            mfo = jsonObject.getString("mfo"),
                            currency = if (jsonObject.has("currency"))
                                jsonObject.getString("currency") else "",
                            name = savedPayment.name
                        ),
                        amount = (savedPayment.amount ?: 0.0)
                    ).also {
                        // The return after this call ends the method, so this branch never yields
                        // a recipient string and skips the argument classification below.
                        AppContainer.getAppComponent()
                            .sessionStore
                            .navigateToCommand(
                                FragmentScreen.launch(it, 3)
                            )
                    }
                    return
                }

                // Same wallet flow as the 22616 branch, including the mfo requirement and the
                // early return.
                savedPayment.account?.let { it.startsWith("20206", false) } == true -> {
                    if (!jsonObject.has("mfo")) return
                    WalletTransferCommand(
                        wallet = Wallet(
                            account = savedPayment.account ?: "",
                            mfo = jsonObject.getString("mfo"),
                            currency = if (jsonObject.has("currency"))
                                jsonObject.getString("currency") else "",
                            name = savedPayment.name
                        ),
                        amount = (savedPayment.amount ?: 0.0)
                    ).also {
                        AppContainer.getAppComponent()
                            .sessionStore
                            .navigateToCommand(
                                FragmentScreen.launch(it, 3)
                            )
                    }
                    return
                }

                // Branch order sets priority: token beats pan, and the account is used only when
                // neither key exists. A null account ends the method.
                jsonObject.has("token") -> jsonObject.getString("token")
                jsonObject.has("pan") -> jsonObject.getString("pan")
                else -> savedPayment.account ?: return
            }

            // Проверяем, наше 16-значное или 20-значное
            val argument: Parcelable = when {
                // Only all-digit strings are classified by length. "8600123412341234" (16 digits)
                // becomes a PanArgument, and a 20-digit string becomes an AccountArgument.
                // Anything else becomes a TokenArgument, including a masked PAN with asterisks or
                // an empty string.
                TextUtils.isDigitsOnly(recipientString) &&
                        recipientString.length == 16 -> PanArgument(recipientString)
                TextUtils.isDigitsOnly(recipientString) &&
                        recipientString.length == 20 -> AccountArgument(recipientString)
                else -> TokenArgument(recipientString)
            }

            // The amount sent is the truncated long from above, not a value in minor units.
            AppContainer.getAppComponent()
                .sessionStore
                .navigateToCommand(
                    FragmentScreen.launch(
                        TokenTransferCommand(
                            amount = amount,
                            recipient = argument
                        ),
                        3
                    )
                )

        } catch (e: Exception) {
            // The error is only logged and not rethrown.
            Timber.e(e)
        }
    }

    /**
     * Создаёт [TransferCardToCardFragment] с вариациями аргументов, в зависимости от
     * типа номера карты / валютного кошелька
     *
     * @param receiverCardNumber PAN / AccountNumber для Wallet
     * @param receiverInfo Служебное имя (или другое поле)
     * @param token Токен карты / короткое имя
     * @param receiverHolder Имя банка или владельца
     * @param amount Сумма перевода
     * @param currency Код валюты, например "860" для UZS
     */
    fun createTransferFragment(
        receiverCardNumber: String,
        receiverName: String?,
        receiverInfo: String,
        token: String,
        receiverHolder: String,
        amount: Double,
        currency: String,
    ): TransferCardToCardFragment {
        // Amount is scaled by 100 and rounded to the nearest minor unit, so 0.29 becomes 29.
        val longAmount = Math.round(amount * 100)

        // 1) Если это "валютный кошелек" -> WalletArgument
        return if (
            receiverCardNumber.startsWith("22616", false) ||
            receiverCardNumber.startsWith("20206", false)
        ) {
            // receiverInfo is preferred as the wallet name, and receiverHolder is used only when
            // receiverInfo is blank.
            val holderName = if (receiverInfo.isBlank()) receiverHolder else receiverInfo

            // USD is chosen only when both PanUtils checks pass, so a 20206 account always gets
            // UZS here. The currency parameter is not used in this branch.
            val walletCurrency =
                if (PanUtils.isPrefix22616(receiverCardNumber) && PanUtils.hasUsdCurrencyCode(receiverCardNumber)) {
                    "USD"
                } else {
                    "UZS"
                }

            // In the wallet branch the token parameter is stored as the mfo.
            val wallet = Wallet(
                account = receiverCardNumber,
                mfo = token,
                currency = walletCurrency,
                name = holderName
            )

            val argument = TransferP2PContract.Argument.WalletArgument(wallet, longAmount)
            val contractFragment = TransferCardToCardFragment()
            // The currency key receives Currency.fromValue applied to "USD" or "UZS", since
            // walletCurrency is never null.
            contractFragment.arguments = bundleOf(
                "uz.gallenex.retail.ui.main.fragments.p2p.sub" to argument,
                "p2p.receiver.card.currency.key" to wallet.currency?.let { Currency.fromValue(it) }
            )
            contractFragment
        } else {
            // 2) Иначе -> CardArgument
            val fullName = receiverName ?: ""

            // The card is assembled only from the arguments, with a fixed id of 0 and a zero
            // balance. Currency.fromValue(currency) supplies both the name and the code.
            val card = Card(
                id = 0L,
                token = token,
                maskedPan = receiverCardNumber,
                phone = receiverInfo,
                name = fullName,
                balance = 0.0,
                cardHolder = receiverHolder,
                currency = Currency.fromValue(currency).name,
                currencyCode = Currency.fromValue(currency).code,
            )

            // The card branch delegates fragment creation to TransferArguments, passing the amount
            // already scaled by 100.
            TransferArguments.newCardArguments(card, longAmount)
        }
    }

    /**
     * Быстрый вспомогательный метод для случая, когда есть только
     * [receiverCardNumber], [receiverInfo] и [amount].
     * Остальные поля будут пустыми.
     */
    fun createTransferFragmentForCard(
        receiverCardNumber: String,
        receiverInfo: String,
        amount: Double
    ): TransferCardToCardFragment {
        // The token and holder are empty, and receiverName "" gives the same empty fullName as
        // null would. With these defaults, a wallet-prefixed number gets an empty mfo.
        return createTransferFragment(
            receiverCardNumber = receiverCardNumber,
            receiverName = "",
            receiverInfo = receiverInfo,
            token = "",
            receiverHolder = "",
            amount = amount,
            currency = "860" // по умолчанию UZS
        )
    }

    /**
     * Вариант метода, когда [receiverHolder] нам уже известен, а [amount] задавать не нужно.
     */
    fun createTransferFragmentWithHolder(
        receiverCardNumber: String,
        receiverInfo: String,
        token: String,
        receiverHolder: String
    ): TransferCardToCardFragment {
        // An amount of 0.0 yields a longAmount of 0.
        return createTransferFragment(
            receiverCardNumber = receiverCardNumber,
            receiverName = null,
            receiverInfo = receiverInfo,
            token = token,
            receiverHolder = receiverHolder,
            amount = 0.0,
            currency = "860"
        )
    }
}

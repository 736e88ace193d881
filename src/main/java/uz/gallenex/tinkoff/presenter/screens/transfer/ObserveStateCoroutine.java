/*
 * Handles each Resource emitted for the card list and folds it into TransferViewModel's state
 * flow. create builds a fresh instance bound to the same view model and stores the emitted value
 * in resource. invoke then runs that instance straight through invokeSuspend, which contains no
 * suspending call. Each branch updates state with a read, copy and compareAndSet loop that retries
 * until no other writer changed the state in between. Only Success maps a card and then calls
 * onCardSelected; Error and Loading pass fixed values only.
 */
package uz.gallenex.tinkoff.presenter.screens.transfer;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import util.CoroutineUtils;

import model.CardItem;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import model.Currency;

import resource.Resource;

import state.TransferState;

@DebugMetadata(
        c = "uz.gallenex.tinkoff.presenter.screens.transfer.TransferViewModel$initViewModel$1$1",
        f = "TransferViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ObserveStateCoroutine extends SuspendLambda implements Function2 {

    // Value bound by create and read as a Resource; anything that is not Success, Error or
    // Loading, including null, leaves the state untouched.
    public Object resource;
    // View model whose state flow is rewritten and whose onCardSelected runs after a successful
    // card update.
    public final TransferViewModel model;

    public ObserveStateCoroutine(TransferViewModel receiver, Continuation<? super ObserveStateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        model = receiver;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each invocation gets its own instance, so the resource field of one emission is not
        // overwritten by the next.
        ObserveStateCoroutine s = new ObserveStateCoroutine(model, (Continuation) continuation);
        s.resource = value;
        return (Continuation<Unit>) (Continuation) s;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ObserveStateCoroutine) create((Resource) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspend = CoroutineSingletons.COROUTINE_SUSPENDED;

        CoroutineUtils.throwOnFailure(result);
        Resource value = (Resource) resource;

        // Only cards whose balance is in UZS are considered for the default card.
        Currency currency = Currency.UZS;

        Intrinsics.checkNotNullParameter(currency, "currency");

        if (value instanceof Resource.Success) {
            MutableStateFlow<TransferState> stateFlow = model.state;
            // If another writer replaced the state after getValue, compareAndSet fails and the
            // copy is rebuilt from the fresh value.
            while (true) {
                TransferState oldValue = stateFlow.getValue();

                // The card search sits inside the retry loop, so it is repeated on every attempt.
                Iterable<CardItem> cards = (Iterable) ((Resource.Success) value).data;
                Iterator<CardItem> it = cards.iterator();

                // First card in the given currency, or null if there is none
                CardItem card = null;
                while (it.hasNext()) {
                    CardItem item = it.next();
                    // For example, with balances in another currency, then UZS, then UZS, the
                    // second card is chosen; with no UZS card, card stays null and mapCard
                    // receives null.
                    if (item.getBalance().currency == currency) {
                        card = item;
                        break;
                    }
                }

                // The mapped card goes in the third argument, where the Error and Loading branches
                // pass false.
                TransferState newValue =
                        TransferState.copy(oldValue,
                                null,
                                null,
                                TransferViewModel.mapCard(card),
                                false,
                                false,
                                null,
                                null,
                                null,
                                null,
                                false,
                                false,
                                false,
                                null,
                                65523);

                if (stateFlow.compareAndSet(oldValue, newValue)) {
                    // Runs only after the new state is stored, and only once, however many
                    // attempts the loop needed.
                    model.onCardSelected();
                    break;
                }
            }
        } else {
            if (value instanceof Resource.Error) {
                MutableStateFlow<TransferState> stateFlow = model.state;

                while (true) {
                    TransferState oldValue = stateFlow.getValue();

                    // Identical to the Loading copy except the fourth argument, which is false
                    // here and true there.
                    TransferState newValue =
                            TransferState.copy(oldValue,
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    null,
                                    null,
                                    null,
                                    false,
                                    false,
                                    false,
                                    null,
                                    65527);

                    if (!stateFlow.compareAndSet(oldValue, newValue)) continue;
                    break;
                }
            } else {
                if (value instanceof Resource.Loading) {
                    MutableStateFlow<TransferState> stateFlow = model.state;

                    while (true) {
                        TransferState oldValue = stateFlow.getValue();

                        TransferState newValue =
                                TransferState.copy(oldValue,
                                        null,
                                        null,
                                        false,
                                        true,
                                        false,
                                        null,
                                        null,
                                        null,
                                        null,
                                        false,
                                        false,
                                        false,
                                        null,
                                        65527);

                        if (!stateFlow.compareAndSet(oldValue, newValue)) continue;
                        break;
                    }
                }
            }
        }

        // Returned for every input; neither the card list nor the error is passed back to the
        // caller.
        return Unit.INSTANCE;

    }
}

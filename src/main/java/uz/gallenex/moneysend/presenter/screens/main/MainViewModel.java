/*
 * Main screen view model that holds a state flow of MainUiState, starts an initial load task and
 * keeps reacting to the card list. On construction it seeds the state and launches InitialLoadTask
 * in the scope from ViewModelScopes.of(this). It then maps the flow from the all-cards use case
 * through MappedCardsFlow and hands each item to OnCardsUpdate, collected in that same scope.
 */
package uz.gallenex.moneysend.presenter.screens.main;

import models.ModelModule;

import flow.MutableStateFlow;
import flow.OnEachFlow;

import androidx.lifecycle.ViewModel;

import streams.DataFlow;

import common.CommonModule;

import coroutines.CoroutineLauncher;

import scope.ViewModelScopes;

import java.util.List;

import mainscreen.InitialLoadTask;
import mainscreen.MainUiState;
import mainscreen.MappedCardsFlow;
import mainscreen.OnCardsUpdate;

import runtime.Intrinsics;

import usecaseimpl.CardsUseCaseImpl;
import usecaseimpl.MoneySendUseCase;

import uz.gallenex.moneysend.expect.model.Arguments;

import usecase.CardsUseCase;

import cards.AllCardsLiveDataUseCase;

public final class MainViewModel extends ViewModel {
    public final AllCardsLiveDataUseCase allCardsUseCase;
    public final CardsUseCase cardsUseCase;
    public List<Arguments.Commission> commissions;

    public final MutableStateFlow uiState;

    public MainViewModel(MoneySendUseCase moneySendUseCase, AllCardsLiveDataUseCase allCardsLiveDataUseCase, CardsUseCaseImpl cardsUseCaseImpl) {
        super();

        Intrinsics.checkNotNullParameter(allCardsLiveDataUseCase, "allCardsLiveDataUseCase");
        this.allCardsUseCase = allCardsLiveDataUseCase;
        this.cardsUseCase = cardsUseCaseImpl;
        // The state flow is set before the two tasks below receive this, so uiState is already
        // non-null when they run.
        this.uiState = CommonModule.mutableStateFlow(new MainUiState(0));
        CoroutineLauncher.launch(ViewModelScopes.of(this), null, null, new InitialLoadTask(this, null), 3);
        DataFlow cardsFlow = allCardsLiveDataUseCase.invoke();
        MappedCardsFlow mappedCardsFlow = new MappedCardsFlow(cardsFlow);
        OnCardsUpdate onCardsUpdate = new OnCardsUpdate(this, null);
        ModelModule.launchIn(new OnEachFlow(onCardsUpdate, mappedCardsFlow), ViewModelScopes.of(this));
    }
}

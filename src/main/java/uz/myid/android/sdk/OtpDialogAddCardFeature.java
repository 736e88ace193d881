package uz.myid.android.sdk;

import kotlinx.coroutines.flow.Flow;
import uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest;

/** The add-card feature in the shape that the code dialog's view model (OTPDialogViewModel) implements: Java, as
 * CreditAddCardFeature is, so that the view model's getState()/getEvents() override its getters. */
public interface OtpDialogAddCardFeature {
    Flow<CheckState> getState();

    Flow<ShowErrorAction> getEvents();

    void submitPan(String cardPan);

    void addCard(AddCardRequest request, String flow, String screenFrom);
}

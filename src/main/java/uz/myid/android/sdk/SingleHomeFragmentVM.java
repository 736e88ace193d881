package uz.myid.android.sdk;

import androidx.lifecycle.LiveData;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel;
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest;

/**
 * One home's screen (VouchersFragment) and its view model (SingleHomeFragmentVMImpl): the home's
 * services, the user's homes, the cheque made of a service, a service's deletion, loading and
 * errors. A Java interface, as the view model overrides its getters and the screen reads them as
 * properties.
 */
public interface SingleHomeFragmentVM {
    LiveData<ArrayList<HomeDTO>> getHomes();

    LiveData<Event<Unit>> getDeleteResult();

    LiveData<Event<String>> getErrorMessage();

    LiveData<List<CreateChequeRequest2>> getServices();

    LiveData<Event<CreateChequeModel>> getChequeLiveData();

    LiveData<Boolean> isLoading();

    void getHomeServices(String homeID);

    void getMyHomes();

    void createCheque(CreateChequeRequest createChequeRequest);

    void deleteService(String homeID, String paymentID);
}

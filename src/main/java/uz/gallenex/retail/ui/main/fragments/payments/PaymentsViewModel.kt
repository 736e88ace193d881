package uz.gallenex.retail.ui.main.fragments.payments

import android.content.SharedPreferences
import kotlin.Pair
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.database.model.FieldWithValues
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.myid.android.sdk.CF2
import uz.myid.android.sdk.Ic4
import uz.myid.android.sdk.MF3
import uz.myid.android.sdk.Q53
import uz.myid.android.sdk.aD0
import uz.myid.android.sdk.n75
import uz.myid.android.sdk.rn4

class PaymentsViewModel(
    savedStateHandle: Ic4,
    private val repository: MF3,
    private val mainRepository: CF2,
    private val sharedPreferences: SharedPreferences,
    sessionData: rn4,
    private val anorDatabase: AnorDatabase,
    private val dispatchers: aD0,
) : n75() {

    /**
     * Construction throws when the saved state has no "recipient" entry, so this screen must
     * always be opened with one.
     */
    private val recipient: EntityRecipient = requireNotNull(savedStateHandle.b<EntityRecipient>("recipient"))
    private val _getFields = Q53<String>()
    /**
     * This is the same object as _getFields, not a read-only view, so outside callers can also
     * post to it.
     */
    val getFields = _getFields
    private val _createChequeResult = Q53<CreateChequeModel?>()
    private val _stringList = Q53<List<String>>()
    private val _fieldsWithValues = Q53<Pair<List<EntityResponseField>, List<FieldWithValues>>>()
}

/*
 * Builds the contact-details form store and exposes it through delegation of ActionRelay. The
 * store starts with the contactId from args, loading off, saving not completed and no fields. Its
 * bootstrapper queues LoadContactDetailsFormData, and the given executor, observer and
 * SimpleStateReducer are wired in.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.contact.details.form.data.args.ContactDetailsFormArgs

/**
 * Because autoInit is false, the store is created without being started automatically.
 */
class ContactDetailsFormComponent(
    args: ContactDetailsFormArgs,
    executor: LegacySessionViewModel,
    storeFactory: StoreFactory,
    observer: FormObserver,
) : ProductEffectSource,
    ActionRelay<ContactFormEvent, ContactDetailsFormState, ContactFormLabel> by storeFactory.createStore(
        autoInit = false,
        initialState = ContactDetailsFormState(
            contactId = args.contactId,
            isLoading = false,
            isSaveDetailsCompleted = false,
            fields = emptyList(),
        ),
        bootstrapper = ActionQueue2(
            ContactDetailsFormEvent.LoadContactDetailsFormData,
        ),
        executorFactory = { executor },
        observers = setOf(observer),
        reducer = SimpleStateReducer,
    )

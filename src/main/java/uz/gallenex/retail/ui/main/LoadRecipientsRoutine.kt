/*
 * Fetches the recipient catalogue for a code and kind and, when the returned envelope reports
 * success, saves the response's hashcode header to preferences. It then turns the categories,
 * recipients, fields, field values and response fields into database entity lists, passes those
 * lists to the repository database's DAOs and publishes the model on model.recipients. An
 * unsuccessful envelope, a failure result or a common error sets model.errorMessage instead. The
 * one exception is an unknown-host error, which calls model.callFromApi.onComplete(). All state is
 * reached through the MainViewModel passed in, and invoke runs the whole path in one suspend call.
 */
package uz.gallenex.retail.ui.main

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityRecipientField
import uz.gallenex.retail.database.model.EntityRecipientGroup
import uz.gallenex.retail.database.model.EntityRecipientValue
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel
import uz.myid.android.sdk.ApiCommonError
import uz.myid.android.sdk.ApiError2
import uz.myid.android.sdk.ApiFailure2
import uz.myid.android.sdk.ApiSuccess2
import uz.myid.android.sdk.AppLanguage

/**
 * Used as a suspend function value that takes a CoroutineScope; invoke never reads the scope
 * argument.
 */
class LoadRecipientsRoutine(
    private val model: MainViewModel,
    private val code: String,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // code and kind are passed on unchanged; the result is tested against three shapes below,
        // and any other shape falls through the when with no effect.
        val result = model.apiRepository.getRecipients(code, kind)
        when {
            result is ApiSuccess2 -> {
                // The success payload is itself an envelope whose success flag decides between
                // storing the data and showing an error; a null body does neither.
                val body = result.data as ApiError2?
                if (body != null && body.success) {
                    // Every header named exactly "hashcode" is saved, so when several appear the
                    // last one applied wins; its value must parse as an Int, since toInt throws
                    // otherwise.
                    for (header in result.headers) {
                        if (header.first == "hashcode") {
                            model.sharedPreferences.edit()
                                .putInt("hash_recipients", header.second.toInt())
                                .apply()
                        }
                    }
                    // Each category becomes one group entity, with its names split into en, uz and
                    // ru columns in that order; a null categories list leaves this list empty.
                    val entityRecipientGroupArrayList = ArrayList<EntityRecipientGroup>()
                    val data = (body.data as RecipientsModel?)?.categories
                    if (data != null) {
                        for (entity in data) {
                            entityRecipientGroupArrayList.add(
                                EntityRecipientGroup(
                                    entity.id,
                                    entity.logo,
                                    entity.ord,
                                    entity.parentId,
                                    entity.parentShortName,
                                    entity.names.en,
                                    entity.names.uz,
                                    entity.names.ru
                                )
                            )
                        }
                    }

                    // Recipients map one to one, with titles split by language; categoryId keeps
                    // each recipient's link to a group.
                    val entityRecipientArrayList = ArrayList<EntityRecipient>()
                    val recipients = (body.data as RecipientsModel?)?.recipients
                    if (recipients != null) {
                        for (entity in recipients) {
                            entityRecipientArrayList.add(
                                EntityRecipient(
                                    entity.id,
                                    entity.shortName,
                                    entity.type,
                                    entity.params,
                                    entity.logo,
                                    entity.amountRatio,
                                    entity.minAmount,
                                    entity.maxAmount,
                                    entity.ord,
                                    entity.titles.en,
                                    entity.titles.uz,
                                    entity.titles.ru,
                                    entity.categoryId,
                                    entity.cashback
                                )
                            )
                        }
                    }

                    // Fields map one to one here; their nested values are collected in a second
                    // pass over the same list below.
                    val entityRecipientFieldArrayList = ArrayList<EntityRecipientField>()
                    val fields = (body.data as RecipientsModel?)?.fields
                    if (fields != null) {
                        for (entity in fields) {
                            entityRecipientFieldArrayList.add(
                                EntityRecipientField(
                                    entity.id,
                                    entity.name,
                                    entity.type,
                                    entity.contentType,
                                    entity.validation,
                                    entity.placeholder,
                                    entity.mask,
                                    entity.maskSymbol,
                                    entity.lengthMin,
                                    entity.lengthMax,
                                    entity.requireField,
                                    entity.optional,
                                    entity.output,
                                    entity.visibility,
                                    entity.ord,
                                    entity.recipientId,
                                    entity.requestType,
                                    entity.filterBy,
                                    entity.titles.en,
                                    entity.titles.uz,
                                    entity.titles.ru
                                )
                            )
                        }
                    }

                    // Values are flattened across all fields: a field carrying three values and
                    // another carrying two give five rows, each tagged with its owning field's id
                    // and given 0L as first argument; fields whose values are null add nothing.
                    val entityRecipientValueArrayList = ArrayList<EntityRecipientValue>()
                    val fields2 = (body.data as RecipientsModel?)?.fields
                    if (fields2 != null) {
                        for (entity in fields2) {
                            val values = entity.values
                            if (values != null) {
                                for (value in values) {
                                    entityRecipientValueArrayList.add(
                                        EntityRecipientValue(
                                            0L,
                                            entity.id,
                                            value.value,
                                            value.amount,
                                            value.filterBy,
                                            value.ord,
                                            value.titles.en,
                                            value.titles.uz,
                                            value.titles.ru
                                        )
                                    )
                                }
                            }
                        }
                    }

                    // Labels may be null here, unlike the titles above, so each language column
                    // can be null; this constructor takes them in ru, uz, en order.
                    val entityResponseFieldArrayList = ArrayList<EntityResponseField>()
                    val responseFields = (body.data as RecipientsModel?)?.responseFields
                    if (responseFields != null) {
                        for (entity in responseFields) {
                            entityResponseFieldArrayList.add(
                                EntityResponseField(
                                    entity.id,
                                    entity.name,
                                    entity.visibility,
                                    entity.ord,
                                    entity.recipientId,
                                    entity.requestType,
                                    entity.labels?.ru,
                                    entity.labels?.uz,
                                    entity.labels?.en
                                )
                            )
                        }
                    }

                    // The database is written only when at least one recipient came back; with an
                    // empty recipient list the groups, fields, values and response fields built
                    // above are discarded.
                    if (entityRecipientArrayList.isNotEmpty()) {
                        val database = model.apiRepository.database
                        database.categoryDao().saveRecipients(entityRecipientArrayList)
                        database.accountHistoryDao().replaceGroups(entityRecipientGroupArrayList)
                        database.accountDao().saveRecipientFields(entityRecipientFieldArrayList)
                        database.cashBackDao().saveRecipients(entityRecipientValueArrayList)
                        database.paymentDao().saveFields(entityResponseFieldArrayList)
                    }
                    // Published whenever the payload is non-null, whether or not the database
                    // write ran.
                    val successData = body.data as RecipientsModel?
                    if (successData != null) {
                        model.recipients.value = successData
                    }

                } else if (body != null) {
                    // Each language falls back to the whole body's string form when details or
                    // that language's entry is missing.
                    val messageUz = body.details?.uz ?: body.toString()
                    val messageRu = body.details?.ru ?: body.toString()
                    val messageEn = body.details?.en ?: body.toString()
                    // Without a server message, the details in the app language are shown
                    val message = body.message ?: when (AppLanguage.appLang) {
                        "en" -> messageEn
                        "uz" -> messageUz
                        else -> messageRu
                    }
                    // For example, with message null, app language "uz" and details lacking uz,
                    // the text shown is body.toString().
                    model.errorMessage.value = message
                }
            }
            // A failure result carries its text in error, shown as is.
            result is ApiFailure2 -> {
                model.errorMessage.value = result.error
            }
            result is ApiCommonError<*> -> {
                // Only this code completes callFromApi instead of showing a message; every other
                // code shows errorMessage.
                if (result.code == "unKnownHost") {
                    model.callFromApi.onComplete()
                } else {
                    model.errorMessage.value = result.errorMessage
                }
            }
        }
    }
}

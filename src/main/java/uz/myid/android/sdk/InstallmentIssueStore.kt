/*
 * Builds the installment issue store by delegating the whole Store interface to one created by the
 * given factory. The initial state takes applicationId from the args, chooses the title and body
 * strings from the restored flag, and starts with 0, false and empty stage items. The bootstrapper
 * is given the LoadQuestionnaire action, and the executor, label observer and reducer are passed
 * to the factory unchanged.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.issue.stage.args.InstallmentIssueStageArgs
import uz.anormobile.retail.R

class InstallmentIssueStore(
    args: InstallmentIssueStageArgs,
    executor: InstallmentIssueExecutor,
    observer: LabelProvider,
    storeFactory: StoreFactory
) : RetailStore, Store<InstallmentIssueIntent, InstallmentStageState, InstallmentIssueLabel> by storeFactory.createStore(
    initialState = args.run {
        /**
         * restored true selects the virtual texts and false selects the physical ones, and
         * bodyText below follows the same flag.
         */
        val title = if(restored) {
            R.string.installment_issue_stage_virtual_title
        } else {
            R.string.installment_issue_stage_physical_title
        }
        val bodyText = if(restored) {
            R.string.installment_issue_stage_virtual_body_text
        } else {
            R.string.installment_issue_stage_physical_body_text
        }
        InstallmentStageState(
            applicationId,
            title,
            bodyText,
            0,
            false,
            EmptyStageItems,
            StageItemsState(EmptyStageItems, false, false)
        )
    },
    bootstrapper = SimpleBootstrapper(InstallmentIssue.Action.LoadQuestionnaire),
    executorFactory = ExecutorProvider(executor),
    labelProviders = setOf(observer),
    reducer = InstallmentStageReducer()
)

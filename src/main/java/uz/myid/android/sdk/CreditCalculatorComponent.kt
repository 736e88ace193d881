/*
 * Exposes the dependencies it was given and builds a credit calculator store that holds the form
 * arguments.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.credit.calculator.form.args.CreditCalculatorFormArgs

class CreditCalculatorComponent(
  private val deps: CreditCalculatorDependencies,
  private val formArgs: CreditCalculatorFormArgs
) : HasRouter {

  override val storeCancellations get() = deps.storeCancellations
  /**
   * The check runs on every read, because this is a getter and not a stored value.
   */
  override val repository get() = deps.repository.also { NullChecks.checkFromDependency(it) }
  override val eventBus get() = deps.eventBus
  override val retrofit get() = deps.retrofit
  override val session get() = deps.session

  /**
   * Each call builds a new store, view model, API instance and mapper.
   */
  override fun getRouter() =
    CreditCalculatorStore(
      formArgs,
      CreditCalculatorViewModel(
        deps.retrofit.create(CreditApi::class.java).also { NullChecks.checkProvided(it) },
        deps.session
      ),
      deps.storeCancellations,
      CreditCalculatorMapper(deps.eventBus)
    )
}

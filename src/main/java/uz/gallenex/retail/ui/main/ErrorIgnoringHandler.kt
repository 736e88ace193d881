/*
 * Accepts any throwable, including null, and discards it without logging or rethrowing.
 */
package uz.gallenex.retail.ui.main

/**
 * 异常处理器：不处理任何异常，直接忽略
 */
object ErrorIgnoringHandler : ((Throwable?) -> Unit) {
  override fun invoke(error: Throwable?) {
      // do nothing
  }

}

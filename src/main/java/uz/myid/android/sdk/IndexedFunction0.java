/*
 * A Function0 whose behaviour is chosen by kind. With kind 0 it closes the target as a
 * ClosableResource and returns Unit. With any other kind it trims blank entries from the ends of
 * the target, read as a List<String>. Any Throwable from either path is rethrown unchanged.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedFunction0 implements Function0 {
  public final int kind; 
  
  public IndexedFunction0(Object target, int kind) { this.kind = kind; this.target = target; }
  
  @Override
  public final Object invoke() {
    try {
      List<String> parts;
      Object target = this.target;
      switch (this.kind) {
        case 0:
          ((ClosableResource)target).close();
          return Unit.INSTANCE;
        default:
          parts = (List<String>)target;
          // An empty list yields EmptyListHolder.INSTANCE. Otherwise the result is a subList view:
          // ["", "a", ""] gives subList(1, 2) = ["a"], and [""] gives subList(0, 0), which is
          // empty.
          if (parts.isEmpty()) 
            return EmptyListHolder.INSTANCE; 
          // Drops a blank first entry (unless it is the only one) and a blank last entry.
          return parts.subList((((CharSequence)ListExtensions.first(parts)).length() == 0 && parts.size() > 1) ? 1 : 0, (((CharSequence)ListExtensions.last(parts)).length() == 0) ? CollectionUtils.lastIndex(parts) : (CollectionUtils.lastIndex(parts) + 1));
      } 
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  public final Object target;
  
  // Rethrows checked exceptions from close() without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

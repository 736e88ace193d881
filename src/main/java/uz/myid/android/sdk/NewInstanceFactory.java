/*
 * Zero-argument function whose invoke builds a new AuthService on each call, and INSTANCE is one
 * shared factory.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public final class NewInstanceFactory extends LambdaBase implements Function0 {
   public static final NewInstanceFactory INSTANCE = new NewInstanceFactory();

   public NewInstanceFactory() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return new AuthService();
   }
}

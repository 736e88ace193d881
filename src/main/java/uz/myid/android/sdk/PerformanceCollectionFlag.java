/*
 * Lazily created singleton value decoder for one setting. It supplies a fixed parent key and key
 * name to its base class, which is constructed with 0.
 */
package uz.myid.android.sdk;

public final class PerformanceCollectionFlag extends AbstractValueDecoder {
   public static PerformanceCollectionFlag instance;

   public PerformanceCollectionFlag() {
      super(0);
   }

   /**
    * Synchronized, so concurrent first calls through this method create only one instance.
    */
   public static synchronized PerformanceCollectionFlag getInstance() {
      if (PerformanceCollectionFlag.instance == null) {
         PerformanceCollectionFlag.instance = new PerformanceCollectionFlag();
      }
      return PerformanceCollectionFlag.instance;
   }

   @Override
   public final String getParentTag() {
      return "firebase_performance_collection_enabled";
   }

   @Override
   public final String getTag() {
      return "isEnabled";
   }
}

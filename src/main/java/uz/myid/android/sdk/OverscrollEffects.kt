/*
 * Lazily builds and caches one EdgeEffect per edge, all sharing the stored color and, when known,
 * the packed size. Each getter creates its effect on first call through createEdgeEffect and
 * returns that same instance afterwards. The companion helpers report whether an effect still has
 * pull distance or is still running, treating null as neither.
 */
package uz.myid.android.sdk

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

class OverscrollEffects(context: Context, color: Int) {
   private var bottomEffect: EdgeEffect? = null
   private val color: Int

   private val context: Context

   private var endEffect: EdgeEffect? = null
   private var leftEffect: EdgeEffect? = null
      private set
   private var leftPullEffect: EdgeEffect? = null
   private var rightEffect: EdgeEffect? = null
   private var rightPullEffect: EdgeEffect? = null
   private var size: Long

   private var startEffect: EdgeEffect? = null
   private var topEffect: EdgeEffect? = null
      private set

   init {
      this.context = context
      this.color = color
      this.size = 0L
   }

   private fun createEdgeEffect(): EdgeEffect {
      val sdkInt: Int = Build.VERSION.SDK_INT;
      val context: Context = this.context;
      val effect: EdgeEffect
      if (sdkInt >= 31) {
         effect = EdgeEffectCompat.createEdgeEffect(context, null);
      } else {
         effect = ResettingEdgeEffect(context);
      }

      effect.setColor(this.color);
      // A zero packed size means no size is known, so setSize is not called.
      if (!PackedSize.packedEquals(this.size, 0L)) {
         val packedSize: Long = this.size;
         // Width is in the high 32 bits, height in the low 32 bits
         effect.setSize((packedSize shr 32).toInt(), (packedSize and 4294967295L).toInt());
      }

      return effect;
   }

   public fun getBottomEffect(): EdgeEffect {
      var effect: EdgeEffect? = this.bottomEffect;
      if (effect == null) {
         effect = this.createEdgeEffect();
         this.bottomEffect = effect;
      }

      return effect;
   }

   public fun getLeftEffect(): EdgeEffect {
      var effect: EdgeEffect? = this.leftEffect;
      if (effect == null) {
         effect = this.createEdgeEffect();
         this.leftEffect = effect;
      }

      return effect;
   }

   public fun getRightEffect(): EdgeEffect {
      var effect: EdgeEffect? = this.rightEffect;
      if (effect == null) {
         effect = this.createEdgeEffect();
         this.rightEffect = effect;
      }

      return effect;
   }

   public fun getTopEffect(): EdgeEffect {
      var effect: EdgeEffect? = this.topEffect;
      if (effect == null) {
         effect = this.createEdgeEffect();
         this.topEffect = effect;
      }

      return effect;
   }

   companion object {
      public fun hasPullDistance(effect: EdgeEffect?): Boolean {
         if (effect == null) {
            return false;
         } else {
            // EdgeEffect pull distance exists only from API 31, so older devices always report 0
            // here and the method returns false.
            val distance: Float = if (Build.VERSION.SDK_INT >= 31) EdgeEffectCompat.getDistanceSafe(effect) else 0.0F;
            return distance != 0.0F;
         }
      }


      public fun isActive(effect: EdgeEffect?): Boolean {
         if (effect == null) {
            return false;
         }

         return !effect.isFinished();
      }

   }
}

/*
 * Draws falling snow: 40 white dots placed at random over the view's first non-zero size. Each dot
 * falls straight down at its own speed and wraps to the top. Every drawn frame moves the dots and
 * asks for the next frame.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.random.Random

/**
 * The home's seasonal effect: snowflakes (white dots) falling over the screen. Only active
 * particles are drawn and moved; the view redraws itself while any is active and it is shown.
 */
class SeasonalEffectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    class Particle(var x: Float, var y: Float, val speed: Float, val radius: Float) {
        var isActive = true
    }

    var particles: Array<Particle>? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Particles are made only once, so a later resize keeps the old positions. A zero size is
        // skipped until a real size arrives.
        if (particles == null && w > 0 && h > 0) {
            val density = resources.displayMetrics.density
            particles = Array(PARTICLE_COUNT) {
                // Speed and radius are each 1 to 3 dp: 1 plus a random value below 2, times the
                // density. At density 2, both lie between 2 and 6 pixels.
                Particle(Random.nextFloat() * w, Random.nextFloat() * h, (1 + Random.nextFloat() * 2) * density, (1 + Random.nextFloat() * 2) * density)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = particles ?: return
        var anyActive = false
        for (particle in list) {
            if (!particle.isActive) continue
            anyActive = true
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint)
            particle.y += particle.speed
            if (particle.y > height) particle.y = 0f
        }
        // Another frame is requested only while some particle is active and the view itself is
        // visible.
        if (anyActive && visibility == VISIBLE) postInvalidateOnAnimation()
    }

    companion object {
        private const val PARTICLE_COUNT = 40
    }
}

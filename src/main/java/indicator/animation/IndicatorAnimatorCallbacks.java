/*
 * Empty static hooks for the start and end of indicator animations, in int position and float
 * progress variants; each returns at once, keeps no state and accepts a null animator.
 */
package indicator.animation;

import com.yandex.div.internal.widget.indicator.animations.IndicatorAnimator;

/** No-op default implementations for {@link IndicatorAnimator}. */
public abstract class IndicatorAnimatorCallbacks {
    public static void setIntAnimationStart(IndicatorAnimator indicatorAnimator, int position) {
    }

    public static void setFloatAnimationStart(IndicatorAnimator indicatorAnimator, float progress) {
    }

    public static void setIntAnimationEnd(IndicatorAnimator indicatorAnimator, int position) {
    }

    public static void setFloatAnimationEnd(IndicatorAnimator indicatorAnimator, float progress) {
    }
}

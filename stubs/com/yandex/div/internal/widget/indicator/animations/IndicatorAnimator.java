// Stand-in for the Yandex Div kit (com.yandex.div.internal.widget.indicator.animations.IndicatorAnimator).
package com.yandex.div.internal.widget.indicator.animations;

public interface IndicatorAnimator {
}

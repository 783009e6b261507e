/*
 * Routes a ValueAnimator's updates by kind. Kind 0 pushes each animated float as elevation onto
 * the given MaterialShapeDrawable and onto the app bar's status-bar foreground. Any other kind
 * calls a() on a ViewPropertyAnimatorUpdateListener target and ignores the animator's value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class AnimatedValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                AppBarLayout appBarLayout = 
                        ((AppBarLayout) this.target);
                MaterialShapeDrawable materialShapeDrawable = 
                        (MaterialShapeDrawable) this.extra;
                // The animated value must be a Float, so a kind 0 animator has to be built from
                // float values; anything else throws ClassCastException here.
                float elevation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                materialShapeDrawable.setElevation(elevation);
                Drawable drawable = 
                        appBarLayout.statusBarForeground;
                // The status-bar foreground gets the same elevation only when it is a
                // MaterialShapeDrawable; null or any other drawable is left as it is.
                if (drawable instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) drawable).setElevation(elevation);
                }
                return;
            default:
                ViewPropertyAnimatorUpdateListener viewPropertyAnimatorUpdateListener = 
                        ((ViewPropertyAnimatorUpdateListener) this.target);
                viewPropertyAnimatorUpdateListener.a();
                return;
        }
    }
    public AnimatedValueListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}

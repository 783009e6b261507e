package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Animator listener that blends the app bar colour by the animated value and applies the result as
 * the shape drawable's fill.
 */
public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList defaultColors;
    public final MaterialShapeDrawable shapeDrawable;
    public final Integer tintColor;

    public ColorAnimationListener(AppBarLayout appBarLayout, ColorStateList colorStateList, MaterialShapeDrawable materialShapeDrawable, Integer num) {
        this.appBarLayout = appBarLayout;
        this.defaultColors = colorStateList;
        this.shapeDrawable = materialShapeDrawable;
        this.tintColor = num;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int init = AppBarLayout.C;
        // The animator must yield Float values; anything else fails the cast.
        float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        AppBarLayout appBar = this.appBarLayout;
        int blendedColor = MaterialColors.e(animatedValue, appBar.y, this.defaultColors.getDefaultColor());
        ColorStateList fillColor = ColorStateList.valueOf(blendedColor);
        this.shapeDrawable.r(fillColor);
        if (appBar.z != null) {
            Integer num = appBar.A;
            // A null A never matches, and neither does a null tintColor, so z keeps its tint in
            // those cases.
            if (num != null && num.equals(this.tintColor)) {
                appBar.z.setTint(blendedColor);
            }
        }
    }
}

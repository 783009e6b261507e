/*
 * Recolours an app bar on each animation frame. It passes the animator's current fraction,
 * appBar.y and the default colour of defaultColors to MaterialColors.e, and uses the returned
 * colour as the fill of shapeDrawable. The status bar foreground takes the same colour only when
 * its recorded original colour equals tintColor.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList defaultColors;
    public final MaterialShapeDrawable shapeDrawable;
    public final Integer tintColor;

    public ColorAnimationListener(AppBarLayout appBarLayout, ColorStateList defaultColors, MaterialShapeDrawable shapeDrawable, Integer tintColor) {
        this.appBarLayout = appBarLayout;
        this.defaultColors = defaultColors;
        this.shapeDrawable = shapeDrawable;
        this.tintColor = tintColor;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so the animator must produce floats (for example
        // from ofFloat); an int animator would throw ClassCastException here.
        float animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        AppBarLayout appBar = this.appBarLayout;
        int blendedColor = MaterialColors.e(animatedValue, appBar.y, this.defaultColors.getDefaultColor());
        // valueOf gives a single-colour list that shows this colour in every state.
        ColorStateList fillColor = ColorStateList.valueOf(blendedColor);
        this.shapeDrawable.setFillColor(fillColor);
        if (appBar.statusBarForeground != null) {
            Integer originalColor = appBar.statusBarForegroundOriginalColor;
            // A null statusBarForegroundOriginalColor never matches, and neither does a null
            // tintColor, so statusBarForeground keeps its tint in those cases.
            if (originalColor != null && originalColor.equals(this.tintColor)) {
                // The foreground gets the same computed colour as the fill, so on each frame both
                // match.
                appBar.statusBarForeground.setTint(blendedColor);
            }
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Toolbar navigation clicks, picked by kind: 0 the up arrow of a secondary screen (target is the
 * activity) goes back, 3 the main screen's menu icon (target is the DrawerLayout) opens the drawer.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
                ((DrawerLayout) target).openDrawer(GravityCompat.START);
                break;
            default:
                ((Activity) target).onBackPressed();
                break;
        }
    }
}

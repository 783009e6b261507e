/*
 * A Provider whose get() returns the shared immutable Collections.EMPTY_SET for kind 0 and null
 * for every other kind.
 */
package unnamed;

import com.google.firebase.inject.Provider;

import java.util.Collections;

public final class EmptySetProvider implements Provider {
    public final int kind;
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Collections.EMPTY_SET;
            default:
                return null;
        }
    }
    public EmptySetProvider(int kind) {
        this.kind = kind;
    }
}

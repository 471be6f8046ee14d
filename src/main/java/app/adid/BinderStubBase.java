package app.adid;

import android.os.Binder;

/**
 * Base of the service's local binder side.
 */
public abstract class BinderStubBase extends Binder {
}

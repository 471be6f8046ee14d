package profile;

import factory.ValueProvider;
import inject.ProvidesChecks;

public final class ProfileViewModelKey implements ValueProvider {

    /**
     * The key is the view-model class name, and a null value throws.
     */
    public static String getKey() {
        return ProvidesChecks.checkNotNullFromProvides(ProfileViewModelName.getClassName());
    }
}

/*
 * Dagger factory that supplies the class-name string from ProfileViewModelName as a key; get and
 * getKey return the same value, checked to be non-null.
 */
package profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileViewModelKey implements Factory<String> {

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(ProfileViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}

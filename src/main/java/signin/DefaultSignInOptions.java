/*
 * Gives a sign-in API one shared options object that holds no settings; every instance equals
 * every other, and all share one fixed hash.
 */
package signin;

import java.util.Objects;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class DefaultSignInOptions implements Api.ApiOptions.Optional {
    public static final DefaultSignInOptions INSTANCE = new DefaultSignInOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSignInOptions)) {
            return false;
        }
        DefaultSignInOptions defaultSignInOptions = (DefaultSignInOptions) obj;
        defaultSignInOptions.getClass();
        // Each check compares null with null, so any DefaultSignInOptions equals this one, which
        // matches the constant hash below.
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}

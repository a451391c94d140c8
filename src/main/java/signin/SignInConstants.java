/*
 * Keeps one shared default sign-in options builder, made with argument 2, and builds profile and
 * email scopes at class load.
 */
package signin;

import builders.SignInOptionsBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class SignInConstants {
    public static final SignInOptionsBuilder DEFAULT_SIGN_IN = new SignInOptionsBuilder(2);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}

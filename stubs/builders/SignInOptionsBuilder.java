// Stands in for Play services' merged sign-in client builder; sign-in is not rebuilt.
package builders;

public final class SignInOptionsBuilder {
    public final int kind;

    public SignInOptionsBuilder(int kind) {
        this.kind = kind;
    }
}

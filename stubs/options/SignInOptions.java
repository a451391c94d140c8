// Stands in for Play services' Api.ApiOptions.Optional (options.SignInOptions); marker only.
package options;

public interface SignInOptions {
}

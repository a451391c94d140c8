// Stands in for an ads SDK internal response type; type only.
package app.response;

public class AdResponse {
}

// Stands in for an ads SDK internal response type (app.response.AdResponse); type only.
package app.response;

public class AdResponse {
}

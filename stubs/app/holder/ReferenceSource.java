// Stands in for an ads SDK internal source type; type only.
package app.holder;

public class ReferenceSource {
}

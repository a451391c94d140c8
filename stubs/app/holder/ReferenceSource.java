// Stands in for an ads SDK internal source type (app.holder.ReferenceSource); type only.
package app.holder;

public class ReferenceSource {
}

// Stands in for the ads SDK's MediaContent (obfuscated f3.k); type only, ads never fill.
package f3;

public interface k {
}

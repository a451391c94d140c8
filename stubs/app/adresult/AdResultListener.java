// Stands in for the ads SDK's QueryInfoGenerationCallback (obfuscated app.adresult.AdResultListener); type only.
package app.adresult;

public abstract class AdResultListener {
}

// Stands in for the ads SDK's AdRequest (obfuscated app.adcore.AdConfig) with its internal request field.
package app.adcore;

public class AdConfig {
    public Object adUnit;
}

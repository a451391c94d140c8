// Stands in for the app-open ad observer that the optimiser removed (ads.AppOpenManager); type only,
// the app-open logic lives in App and the ad gate.
package ads;

public final class AppOpenManager {
}

package filter;

/**
 * Receives the config of the thumbnail tapped in a CollageThumbAdapter.
 */
public interface FilterListener {
    void onFilterSelected(String config);
}

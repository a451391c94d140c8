package filter;

/**
 * Receives the config of the thumbnail tapped in a FilterThumbAdapter.
 */
public interface FilterListener {
    void onFilterSelected(String config);
}

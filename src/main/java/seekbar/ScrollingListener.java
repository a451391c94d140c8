/*
 * Declares three callbacks with no default behaviour, one of which takes a degree value.
 */
package seekbar;

/**
 * Events of the degree wheel: a drag starts, the degree value changes, the drag ends.
 */
public interface ScrollingListener {

	void onIdle();

	void applyModeEffect(int degrees);

	void refresh();
}

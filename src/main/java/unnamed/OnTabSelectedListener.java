package unnamed;

/**
 * Told which tab of a CommonTab was selected.
 */
public interface OnTabSelectedListener {
    void onTabSelected(int position);
}

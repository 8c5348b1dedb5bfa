/*
 * Produces a Glide Transition from a DataSource and a first-resource flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface ResourceLoader<R> {
    Transition<R> load(DataSource dataSource, boolean isFirstResource);
}

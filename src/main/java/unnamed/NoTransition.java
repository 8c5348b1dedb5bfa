/*
 * A Glide transition that does nothing: transition() returns false, which tells Glide the caller
 * must set the resource itself. One shared instance and one factory are created at class load.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class NoTransition<R> implements Transition<R> {
  @SuppressWarnings("rawtypes")
  public static final TransitionFactory<?> FACTORY;
  @SuppressWarnings("rawtypes")
  public static final NoTransition<?> INSTANCE;

  static {
    AppMethodBeat.i(40085);
    INSTANCE = new NoTransition<>();
    FACTORY = new NoTransitionFactory<>();
    AppMethodBeat.o(40085);
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      // Every build returns the same instance whatever the data source or first-resource flag; the
      // unchecked cast holds because the instance uses no R value.
      return (Transition<R>) INSTANCE;
    }
  }

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getFactory() {
    return (TransitionFactory<R>) FACTORY;
  }

  @Override
  public boolean transition(Object current, Transition.ViewAdapter viewAdapter) {
    return false;
  }
}

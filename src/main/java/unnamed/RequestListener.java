package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * A callback notified when a load request succeeds or fails.
 *
 * @param <R> The type of resource that will be loaded.
 */
public interface RequestListener<R> {

  /**
   * Notified when a resource successfully loads.
   *
   * @param resource The resource that was loaded.
   * @param model The model being loaded.
   * @param target The target the loaded resource will be placed in or passed to.
   * @param dataSource The source of the data in the loaded resource.
   * @param isFirstResource {@code true} if this resource is the first resource to be loaded
   *     into the target for this model.
   * @return {@code true} if the listener handled the result itself.
   */
  public boolean onResourceReady(R resource, Object model, Target<R> target,
                          DataSource dataSource, boolean isFirstResource);

  /**
   * Notified when a load fails.
   *
   * @param e An exception representing why the load may have failed, or {@code null}.
   * @param model The model being loaded.
   * @param target The target the loaded resource would have been placed in or passed to.
   * @param isFirstResource {@code true} if this resource is the first resource to be loaded
   *     into the target for this model.
   * @return {@code true} if the listener handled the failure itself.
   */
  public boolean onLoadFailed(@Nullable GlideException e, Object model,
      Target<R> target, boolean isFirstResource);
}

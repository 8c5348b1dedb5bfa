/*
 * Declares what a clickable page element reports about itself: whether it is checkable, enabled,
 * selected, hidden, loading, dirty or focusable, plus its title, a state setter and a click
 * listener. It also receives page lifecycle events for PageInterface.
 */
package unnamed;

import android.view.View;

import androidx.annotation.CheckResult;

public abstract interface ClickableView
  extends PageLifecycleListener<PageInterface>
{
  @CheckResult
  public abstract boolean isCheckable();
  
  public abstract boolean isEnabled();
  
  public abstract boolean isSelected();
  
  public abstract boolean isHidden();
  
  @CheckResult
  public abstract boolean isClickable();
  
  @CheckResult
  public abstract boolean isEmpty();
  
  @CheckResult
  public abstract boolean isLoading();
  
  public abstract boolean isPressed();
  
  public abstract String getTitle();
  
  public abstract boolean isDirty();
  
  public abstract boolean isFocusable();
  
  /**
   * Whether the page shows its loading layer until the web page has loaded.
   */
  public abstract boolean canGoBack();
  
  public abstract void setState(PageInterface state);
  
  public abstract ViewClickListener getClickListener();
  
  /**
   * Supplies a label and handles clicks. The boolean from onClick is marked for checking, so a
   * caller that ignores it gets flagged.
   */
  public static abstract interface ViewClickListener
  {
    public abstract String getLabel();
    
    @CheckResult
    public abstract boolean onClick(View view);
  }
}

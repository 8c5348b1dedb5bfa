package unnamed;

import android.text.TextUtils;

/**
 * Reports whether a URL routes to the given page. The text before the first question mark is
 * resolved to a page class, which must equal the page's exact runtime class.
 */
public class RoutePageMatcher implements UrlInterceptor2
{
  @Override
  public boolean intercept(String url, PageHost page)
  {
    if ((page == null) || (TextUtils.isEmpty(url))) {
      return false;
    }
    String[] parts = url.split("\\?");
    if ((parts == null) || (parts.length <= 0)) {
      return false;
    }
    Class<?> pageClass = PageNavigator.findPageClass(parts[0]);
    if (pageClass == null) {
      return false;
    }
    return pageClass.equals(page.getClass());
  }
}

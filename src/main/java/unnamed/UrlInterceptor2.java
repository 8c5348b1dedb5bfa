package unnamed;

/**
 * Single method taking a URL and its PageHost and returning a boolean.
 */
public interface UrlInterceptor2 {
    public boolean intercept(String url, PageHost host);
}

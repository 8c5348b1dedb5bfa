/*
 * Helpers for page navigation: resolving a page class by name, extracting the path parameter from
 * a page URL, matching a UrlPage against a URL and page id, and returning to an earlier page on
 * the stack. popToPageLogged and popToPage read the stack from ComponentRegistry.getAllItems and
 * treat its last entry as the top. They walk downward until the interceptor accepts a page, then
 * start a class through the caller's PageHost with a ValueStore holding how many entries were
 * walked. Each method first offers the call to the $ipChange hook.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.autonavi.common.utils.Logs;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.common.Page;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.net.URLDecoder;
import java.util.ArrayList;

public class PageNavigator {
    private static transient IpChange $ipChange;

    /**
     * Looks the class up through ClassResolverService. A null result is logged and still returned,
     * so callers receive null for unknown names.
     */
    public static final Class findPageClass(String className) {
        AppMethodBeat.i(84149);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1711098002")) {
            Class clazz = (Class) change.ipc$dispatch("1711098002", new Object[]{className});
            AppMethodBeat.o(84149);
            return clazz;
        }
        Class clazz = ServiceLocator.getService(ClassResolverService.class).findClass(className);
        if (clazz == null) {
            Logs.e("PageBackImpl", "不存在Action为：" + className + "的Page");
        }

        AppMethodBeat.o(84149);
        return clazz;
    }

    /**
     * Returns the URL-decoded value of the first path= parameter after SchemeConfig.pagePrefix, or
     * null. For example, with prefix P, the URL P followed by a=1&path=x%2Fy&b=2 splits into three
     * parameters; the second matches and gives x/y. A URL lacking the prefix, equal to the prefix,
     * or without a path= parameter yields null.
     */
    public static String extractPagePath(String url) {
        AppMethodBeat.i(84157);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1597958912")) {
            String result = (String) change.ipc$dispatch("-1597958912", new Object[]{url});
            AppMethodBeat.o(84157);
            return result;
        }
        String path = null;
        if (url == null) {
            AppMethodBeat.o(84157);
            return null;
        }
        String pagePrefix = SchemeConfig.pagePrefix;
        if (url.startsWith(pagePrefix) && url.length() > pagePrefix.length()) {
            String params = url.substring(pagePrefix.length());
            if (params == null) {
                AppMethodBeat.o(84157);
                return null;
            }
            String paramsStartFlag = "path=";
            String[] args = params.split("&");
            if (args == null || args.length <= 0) {
                AppMethodBeat.o(84157);
                return null;
            }
            int length = args.length;
            for (int i = 0; i < length; i++) {
                String arg = args[i];
                if (arg.startsWith(paramsStartFlag)) {
                    path = arg.substring(paramsStartFlag.length());
                    break;
                }
            }
        }

        // An empty value, as in a bare path=, is returned as the empty string without decoding.
        // The one-argument URLDecoder.decode uses the platform default charset.
        String result = !TextUtils.isEmpty(path) ? URLDecoder.decode(path) : path;
        AppMethodBeat.o(84157);
        return result;
    }

    /**
     * Only UrlPage instances can match. If both url and path are given, both the page id and the
     * URL must be equal. If only path is given, just the page id is compared; if only url, just
     * the URL. If neither is given, the result is false.
     */
    public static final boolean matchesPage(@NonNull PageHost page, String url, String path) {
        AppMethodBeat.i(84156);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1846342041")) {
            boolean result = (Boolean) change.ipc$dispatch("1846342041", new Object[]{page, url, path});
            AppMethodBeat.o(84156);
            return result;
        }
        boolean matched = false;
        if (page instanceof UrlPage) {
            UrlPage webPage = (UrlPage) page;
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(path)) {
                matched = path.equals(webPage.getPageId()) && url.equals(webPage.getUrl());
            } else if (!TextUtils.isEmpty(path) && TextUtils.isEmpty(url)) {
                matched = path.equals(webPage.getPageId());
            } else {
                matched = !TextUtils.isEmpty(url) && TextUtils.isEmpty(path) && url.equals(webPage.getUrl());
            }
        }
        AppMethodBeat.o(84156);
        return matched;
    }

    /**
     * Starts the class of the first page from the top that the interceptor accepts, returning
     * true. index counts the pages visited, including the accepted one; three entries with the
     * middle one accepted give index 2. It returns false for an empty action, a null pageHost, a
     * null stack, a null interceptor or no accepted page.
     */
    public static boolean popToPageLogged(PageHost pageHost, String action, Page.ResultType resultType, ValueStore paramStore, UrlInterceptor2 interceptor) {
        AppMethodBeat.i(84150);
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1171155833")) {
            boolean result = (Boolean) change.ipc$dispatch("1171155833", new Object[]{pageHost, action, resultType, paramStore, interceptor});
            AppMethodBeat.o(84150);
            return result;
        }
        if (!TextUtils.isEmpty(action) && pageHost != null) {
            ArrayList<Page2> entries = ComponentRegistry.getAllItems();
            if (entries == null) {
                AppMethodBeat.o(84150);
                return false;
            }
            int index = 0;
            Class foundClass = null;
            PageHost previousPage = null;
            StringBuilder stringBuilder = new StringBuilder();
            int top = entries.size() - 1;

            // Walk the stack from the top down to the first page the interceptor accepts.
            for (int i = top; i >= 0; --i) {
                ++index;
                EntryStack entry = (EntryStack) entries.get(i);
                PageHost page = entry.getPage();
                stringBuilder.append(page).append("  ");
                if (interceptor != null && interceptor.intercept(action, page)) {
                    foundClass = page.getClass();
                    // The result goes straight to the accepted page through onPageResult only when
                    // that page is the topmost entry and an Ajx3Page, with the code from
                    // ResultConverter.toCode.
                    if (i == top && page instanceof Ajx3Page) {
                        ((Ajx3Page) page).onPageResult(ResultConverter.toCode(resultType), resultType, paramStore);
                    }
                    break;
                }
                // After the loop, previousPage is the page directly above the accepted one, or
                // null if the top page was accepted.
                previousPage = page;
            }

            boolean started;
            if (foundClass != null) {
                // The page just above the accepted one receives the result, when both exist.
                if (resultType != null && previousPage != null) {
                    previousPage.setResult(resultType, paramStore);
                }

                ValueStore finalValueStore = new ValueStore();
                finalValueStore.setRange(4, index);
                pageHost.startPage(foundClass, finalValueStore);
                started = true;
            } else {
                started = false;
            }
            AppMethodBeat.o(84150);
            return started;
        }
        AppMethodBeat.o(84150);
        return false;
    }

    /**
     * Like popToPageLogged but starts the class of the entry one below the first accepted page.
     * Because i > 0 is required, the bottom entry can never be accepted. index counts visited
     * pages plus one for the target; with three entries and the top one accepted, index becomes 2
     * and entry 1's class is started.
     */
    public static boolean popToPage(PageHost pageHost, String action, Page.ResultType resultType, ValueStore paramStore, UrlInterceptor2 interceptor) {
        AppMethodBeat.i(84153);
        IpChange change = $ipChange;
        boolean support = AndroidInstantRuntime.support(change, "-349818499");
        boolean matched = false;
        if (support) {
            boolean result = (Boolean) change.ipc$dispatch("-349818499", new Object[]{pageHost, action, resultType, paramStore, interceptor});
            AppMethodBeat.o(84153);
            return result;
        }
        if (!TextUtils.isEmpty(action) && pageHost != null) {
            ArrayList<Page2> entries = ComponentRegistry.getAllItems();
            if (entries == null) {
                AppMethodBeat.o(84153);
                return false;
            }
            PageHost currentPage = null;
            int index = 0;
            Class matchPageCls = null;

            // Find the matching page and target the one below it.
            for (int i = entries.size() - 1; i >= 0; --i) {
                ++index;
                currentPage = ((EntryStack) entries.get(i)).getPage();
                if (interceptor != null && interceptor.intercept(action, currentPage) && i > 0) {
                    ++index;
                    matchPageCls = ((EntryStack) entries.get(i - 1)).getPage().getClass();
                    break;
                }
            }

            if (matchPageCls != null) {
                // On this branch currentPage is the accepted page, so it is the one that receives
                // the result.
                if (currentPage != null && resultType != null) {
                    currentPage.setResult(resultType, paramStore);
                }

                // The walked count goes to the started page through setRange(4, index) and is also
                // logged.
                ValueStore valueStore = new ValueStore();
                valueStore.setRange(4, index);
                Logs.d("AmapPage", "startPage index=" + index);
                pageHost.startPage(matchPageCls, valueStore);
                matched = true;
            }

            AppMethodBeat.o(84153);
            return matched;
        }
        AppMethodBeat.o(84153);
        return false;
    }
}

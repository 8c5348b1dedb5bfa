/*
 * Tries to return to a page already open by matching a list of candidate strings against the page
 * stack, and the two filter variants can then open a target URL from there. Each candidate first
 * goes through SchemeConfig.resolveAlias. Strings starting with SchemeConfig.schemePrefix are
 * matched with SchemeUrlHandler and all others with RoutePageMatcher, and the first candidate that
 * is handled ends the search. searchPage and searchBounds leave the stack walk to PageNavigator.
 * The filter variants walk ComponentRegistry.getAllItems() themselves for scheme candidates, then
 * compare the page path they reached with targetUrl's path to decide whether targetUrl still needs
 * opening.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.talvovo.ajx3.Ajx3Page;
import com.talvovo.common.Page;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageRouter2 implements PoiSearchService {
    /**
     * Read once per call into a local; when AndroidInstantRuntime.support accepts it for a
     * method's key string, that method's own body is skipped and the value from ipc$dispatch is
     * returned in its place.
     */
    private static transient IpChange $ipChange;

    @Override
    public boolean searchPage(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore) {
        // Each AppMethodBeat.i(id) is matched by AppMethodBeat.o with the same id before every
        // return, so any new exit path needs its own o call.
        AppMethodBeat.i(95315);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1182892963")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1182892963", new Object[]{this, list, pageHost, resultType, valueStore})).booleanValue();
            AppMethodBeat.o(95315);
            return booleanValue;
        }
        boolean handled = false;
        // A null host or a null or empty list returns false with no navigation attempted.
        if (pageHost == null || list == null || list.size() <= 0) {
            AppMethodBeat.o(95315);
            return false;
        }
        Iterator<String> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            // Empty candidates are skipped, so a list holding only empty strings ends with false.
            if (!TextUtils.isEmpty(next)) {
                // The alias replaces the candidate only when it is non-null; otherwise the string
                // is used as given.
                String resolveAlias = SchemeConfig.resolveAlias(next);
                if (resolveAlias != null) {
                    next = resolveAlias;
                }
                // The prefix alone picks the matcher; searchBounds makes the same choice but calls
                // PageNavigator.popToPage instead of popToPageLogged.
                if (next.startsWith(SchemeConfig.schemePrefix)) {
                    handled = PageNavigator.popToPageLogged(pageHost, next, resultType, valueStore, new SchemeUrlHandler());
                } else {
                    handled = PageNavigator.popToPageLogged(pageHost, next, resultType, valueStore, new RoutePageMatcher());
                }
                // The first success wins: for ["", "a", "b"] the empty string is skipped and, if
                // "a" is handled, "b" is never tried.
                if (handled) {
                    break;
                }
            }
        }
        AppMethodBeat.o(95315);
        return handled;
    }

    /**
     * Like searchPage, but scheme candidates are matched here against the registry directly, and
     * after a successful return targetUrl is opened unless it names the page just reached.
     */
    @Override
    public boolean searchPageWithFilter(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore, String targetUrl) {
        AppMethodBeat.i(95329);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1052747876")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("-1052747876", new Object[]{this, list, pageHost, resultType, valueStore, targetUrl})).booleanValue();
            AppMethodBeat.o(95329);
            return booleanValue;
        }
        boolean handled = false;
        if (pageHost == null || list == null || list.size() <= 0) {
            AppMethodBeat.o(95329);
            return false;
        }
        Iterator<String> it = list.iterator();
        // targetHost is set only when a scheme candidate matched; matchedPath is rewritten for
        // every candidate tried, so when the loop ends on success it holds the handled candidate's
        // path.
        PageHost targetHost = null;
        String matchedPath = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            if (!TextUtils.isEmpty(next)) {
                String resolveAlias = SchemeConfig.resolveAlias(next);
                if (resolveAlias != null) {
                    next = resolveAlias;
                }
                if (next.startsWith(SchemeConfig.schemePrefix)) {
                    if (TextUtils.isEmpty(next) || pageHost == null) {
                        AppMethodBeat.o(95329);
                        return false;
                    }
                    SchemeUrlHandler schemeUrlHandler = new SchemeUrlHandler();
                    ArrayList<Page2> allItems = ComponentRegistry.getAllItems();
                    // A null registry list ends the whole call with false, even if later
                    // candidates are non-scheme strings.
                    if (allItems == null) {
                        AppMethodBeat.o(95329);
                        return false;
                    }
                    int index = allItems.size() - 1;
                    PageHost previousHost = null;
                    int depth = 0;
                    Class targetClass;
                    // walk the page stack from the top until a page accepts the URL
                    while (true) {
                        if (index < 0) {
                            targetClass = null;
                            break;
                        }
                        // depth counts every page examined, the match included: with 5 entries and
                        // a match at index 2, indexes 4, 3 and 2 are visited, so depth is 3.
                        depth++;
                        PageHost host = ((ComponentEntry) allItems.get(index)).getHost();
                        if (schemeUrlHandler.intercept(next, host)) {
                            targetClass = host.getClass();
                            targetHost = host;
                            break;
                        }
                        index--;
                        // previousHost trails one step behind, so after a match it is the entry
                        // directly above the matching one (index 3 in the example above).
                        previousHost = host;
                    }
                    if (targetClass != null) {
                        // The result goes to the page directly above the match, not to the match
                        // itself, and is skipped when the match was the last entry or resultType
                        // is null.
                        if (resultType != null && previousHost != null) {
                            previousHost.setResult(resultType, valueStore);
                        }
                        ValueStore backParams = new ValueStore();
                        // The number of pages visited goes with flag 4 (back to that page) to startPage.
                        backParams.setRange(4, depth);
                        // The page is started from the caller's pageHost, not from the matched
                        // host.
                        pageHost.startPage(targetClass, backParams);
                        handled = true;
                    }
                    // Set even when no page matched; it is only compared later when handled is
                    // true.
                    matchedPath = PageNavigator.extractPagePath(next);
                } else {
                    handled = PageNavigator.popToPageLogged(pageHost, next, resultType, valueStore, new RoutePageMatcher());
                    // The path is the text before the first "?": "a/b?x=1" gives "a/b", while "?x"
                    // gives an empty path that can never count as the same page.
                    String[] split = next.split("\\?");
                    if (split != null && split.length > 0) {
                        matchedPath = split[0];
                    }
                }
                if (handled) {
                    break;
                }
            }
        }
        // samePage needs both paths non-empty and equal: a matched "a/b?x=1" and a targetUrl
        // "a/b?y=2" both reduce to "a/b", so targetUrl is not opened.
        boolean samePage = false;
        if (!TextUtils.isEmpty(targetUrl)) {
            String targetPath;
            if (targetUrl.startsWith(SchemeConfig.schemePrefix)) {
                targetPath = PageNavigator.extractPagePath(targetUrl);
            } else {
                String[] split = targetUrl.split("\\?");
                if (split != null && split.length > 0) {
                    targetPath = split[0];
                } else {
                    targetPath = null;
                }
            }
            samePage = !TextUtils.isEmpty(targetPath) && !TextUtils.isEmpty(matchedPath) && matchedPath.equals(targetPath);
        }
        // open the target URL unless it points at the page already returned to
        if (handled && !samePage && !TextUtils.isEmpty(targetUrl)) {
            // Only a scheme targetUrl reached through a scheme candidate match has a targetHost; a
            // scheme targetUrl after a non-scheme return falls through to the Intent below.
            if (targetUrl.startsWith(SchemeConfig.schemePrefix) && targetHost != null) {
                Uri parse = Uri.parse(targetUrl);
                String queryParameter = parse.getQueryParameter("path");
                String queryParameter2 = parse.getQueryParameter("data");
                String queryParameter3 = parse.getQueryParameter("__bv__");
                // __bv__ is appended to the path string itself: path "p/x" with __bv__ "7" gives
                // "p/x&__bv__=7".
                if (!TextUtils.isEmpty(queryParameter3)) {
                    queryParameter = queryParameter + "&__bv__=" + queryParameter3;
                }
                ValueStore valueStore2 = new ValueStore();
                valueStore2.putString("url", queryParameter);
                valueStore2.putObject("jsData", queryParameter2);
                // Started from the matched page's host rather than the caller's, and the method
                // returns true right after.
                targetHost.startPage(Ajx3Page.class, valueStore2, -1);
                AppMethodBeat.o(95329);
                return true;
            }
            // Any other targetUrl is sent as an Intent whose data is the parsed URL, and the
            // result still reflects the earlier return.
            Intent intent = new Intent();
            intent.setData(Uri.parse(targetUrl));
            ActivityHolder.sendIntent(intent);
        }
        AppMethodBeat.o(95329);
        return handled;
    }

    /**
     * Same flow as searchPage, but each candidate goes through PageNavigator.popToPage instead of
     * popToPageLogged.
     */
    @Override
    public boolean searchBounds(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore) {
        AppMethodBeat.i(95318);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1271237022")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("1271237022", new Object[]{this, list, pageHost, resultType, valueStore})).booleanValue();
            AppMethodBeat.o(95318);
            return booleanValue;
        }
        boolean handled = false;
        if (pageHost == null || list == null || list.size() <= 0) {
            AppMethodBeat.o(95318);
            return false;
        }
        Iterator<String> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            if (!TextUtils.isEmpty(next)) {
                String resolveAlias = SchemeConfig.resolveAlias(next);
                if (resolveAlias != null) {
                    next = resolveAlias;
                }
                if (next.startsWith(SchemeConfig.schemePrefix)) {
                    handled = PageNavigator.popToPage(pageHost, next, resultType, valueStore, new SchemeUrlHandler());
                } else {
                    handled = PageNavigator.popToPage(pageHost, next, resultType, valueStore, new RoutePageMatcher());
                }
                if (handled) {
                    break;
                }
            }
        }
        AppMethodBeat.o(95318);
        return handled;
    }

    /**
     * Like searchPageWithFilter, but a matching scheme page causes a return to the page below it,
     * and non-scheme candidates use PageNavigator.popToPage.
     */
    @Override
    public boolean searchWithFilter(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore, String targetUrl) {
        AppMethodBeat.i(95348);
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "607544733")) {
            boolean booleanValue = ((Boolean) ipChange.ipc$dispatch("607544733", new Object[]{this, list, pageHost, resultType, valueStore, targetUrl})).booleanValue();
            AppMethodBeat.o(95348);
            return booleanValue;
        }
        boolean handled = false;
        if (pageHost == null || list == null || list.size() <= 0) {
            AppMethodBeat.o(95348);
            return false;
        }
        Iterator<String> it = list.iterator();
        PageHost targetHost = null;
        String matchedPath = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            if (!TextUtils.isEmpty(next)) {
                String resolveAlias = SchemeConfig.resolveAlias(next);
                if (resolveAlias != null) {
                    next = resolveAlias;
                }
                if (next.startsWith(SchemeConfig.schemePrefix)) {
                    SchemeUrlHandler schemeUrlHandler = new SchemeUrlHandler();
                    ArrayList<Page2> allItems = ComponentRegistry.getAllItems();
                    if (allItems == null) {
                        AppMethodBeat.o(95348);
                        return false;
                    }
                    int index = allItems.size() - 1;
                    int depth = 0;
                    PageHost matchedHost = null;
                    Class targetClass;
                    // find the page accepting the URL; the page below it becomes the target
                    while (true) {
                        if (index < 0) {
                            targetClass = null;
                            break;
                        }
                        depth++;
                        matchedHost = ((ComponentEntry) allItems.get(index)).getHost();
                        // A match at index 0 is passed over because no page lies below it; the
                        // walk then runs past 0 and ends with targetClass null.
                        if (!schemeUrlHandler.intercept(next, matchedHost) || index <= 0) {
                            index--;
                            continue;
                        }
                        // depth is bumped again to count the page below: with 5 entries and a
                        // match at index 3, indexes 4 and 3 give depth 2, then depth becomes 3 and
                        // entry 2 becomes the target.
                        depth++;
                        index--;
                        targetHost = ((ComponentEntry) allItems.get(index)).getHost();
                        targetClass = targetHost.getClass();
                        break;
                    }
                    if (targetClass != null) {
                        // Here the result goes to the matching page itself (entry 3 in the
                        // example), which sits directly above the target.
                        if (matchedHost != null && resultType != null) {
                            matchedHost.setResult(resultType, valueStore);
                        }
                        ValueStore backParams = new ValueStore();
                        backParams.setRange(4, depth);
                        pageHost.startPage(targetClass, backParams);
                        handled = true;
                    }
                    matchedPath = PageNavigator.extractPagePath(next);
                } else {
                    handled = PageNavigator.popToPage(pageHost, next, resultType, valueStore, new RoutePageMatcher());
                    String[] split = next.split("\\?");
                    if (split != null && split.length > 0) {
                        matchedPath = split[0];
                    }
                }
                if (handled) {
                    break;
                }
            }
        }
        // The same path comparison as searchPageWithFilter, with matchedPath taken from the
        // candidate that ended the loop.
        boolean samePage = false;
        if (!TextUtils.isEmpty(targetUrl)) {
            String targetPath;
            if (targetUrl.startsWith(SchemeConfig.schemePrefix)) {
                targetPath = PageNavigator.extractPagePath(targetUrl);
            } else {
                String[] split = targetUrl.split("\\?");
                if (split != null && split.length > 0) {
                    targetPath = split[0];
                } else {
                    targetPath = null;
                }
            }
            samePage = !TextUtils.isEmpty(targetPath) && !TextUtils.isEmpty(matchedPath) && matchedPath.equals(targetPath);
        }
        // open the target URL unless it points at the page already returned to
        if (handled && !samePage && !TextUtils.isEmpty(targetUrl)) {
            if (targetUrl.startsWith(SchemeConfig.schemePrefix) && targetHost != null) {
                Uri parse = Uri.parse(targetUrl);
                String queryParameter = parse.getQueryParameter("path");
                String queryParameter2 = parse.getQueryParameter("data");
                String queryParameter3 = parse.getQueryParameter("__bv__");
                if (!TextUtils.isEmpty(queryParameter3)) {
                    queryParameter = queryParameter + "&__bv__=" + queryParameter3;
                }
                ValueStore valueStore2 = new ValueStore();
                valueStore2.putString("url", queryParameter);
                valueStore2.putObject("jsData", queryParameter2);
                targetHost.startPage(Ajx3Page.class, valueStore2, -1);
                AppMethodBeat.o(95348);
                return true;
            }
            Intent intent = new Intent();
            intent.setData(Uri.parse(targetUrl));
            ActivityHolder.sendIntent(intent);
        }
        AppMethodBeat.o(95348);
        return handled;
    }
}

/*
 * Four search entry points, each taking a string list, a PageHost, a Page.ResultType and a
 * ValueStore and returning a boolean; two of them also take a filter string.
 */
package unnamed;

import com.autonavi.common.ISingletonService;
import com.talvovo.common.Page;

import java.util.List;

public interface PoiSearchService extends ISingletonService {

    boolean searchPage(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore);

    boolean searchPageWithFilter(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore, String filter);

    boolean searchWithFilter(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore, String filter);

    boolean searchBounds(List<String> list, PageHost pageHost, Page.ResultType resultType, ValueStore valueStore);
}

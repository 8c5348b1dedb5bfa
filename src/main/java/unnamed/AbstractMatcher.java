package unnamed;

import com.android.alibaba.ip.runtime.IpChange;

/**
 * 匹配模式
 */
public abstract class AbstractMatcher {
	/**
	 * Subclasses supply the match rule; this base declares only matches.
	 */
	private static transient IpChange $ipChange;

	/**
	 * 是否匹配uri的模式
	 *
	 * @param matchTarget params info.
	 * @return true for matched
	 */
	public abstract boolean matches(IntentUriHolder matchTarget);
}

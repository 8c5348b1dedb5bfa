/*
 * Builds a launch hit by copying the page, event id, three optional string arguments and a user
 * map into the base builder's properties.
 */
package com.ut.mini;

import com.alibaba.analytics.utils.StringUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Map;

public class UTAppLaunchHitBuilder extends UTHitBuilders.UTHitBuilder {
	public UTAppLaunchHitBuilder(String page, int eventId, String arg1, String param1, String param2, Map<String, String> userParamsMap) {
		AppMethodBeat.i(67320);

		if (StringUtils.isEmpty(page) == false) {
			super.setProperty("_field_page", page);
		}
		
		// The event id is always set as text, so 1001 becomes "1001".
		super.setProperty("_field_event_id", eventId+"");
		
		if (StringUtils.isEmpty(arg1) == false) {
			super.setProperty("_field_arg1", arg1);
		}
		if (StringUtils.isEmpty(param1) == false) {
			// param1 and param2 fill the arg2 and arg3 fields; null or empty values leave those
			// fields unset.
			super.setProperty("_field_arg2", param1);
		}
		if (StringUtils.isEmpty(param2) == false) {
			super.setProperty("_field_arg3", param2);
		}

		// The user map is passed on unchecked, after the fixed fields.
		super.setProperties(userParamsMap);

		AppMethodBeat.o(67320);
	}

}

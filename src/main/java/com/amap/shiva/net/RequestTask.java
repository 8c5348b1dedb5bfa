/*
 * Holds one HTTP request for a worker thread. setRequest stores the URL, body and parameters, and
 * the constructor's mode picks GET (1) or POST (2). run then performs the blocking call through
 * HttpUtil and reports the outcome to the ResultCallback.
 */
package com.amap.shiva.net;

import android.text.TextUtils;

import com.amap.shiva.crypto.FileUtil2;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.LinkedHashMap;

public final class RequestTask implements Runnable {
	private ResultCallback listener = null;
	private String url = null;
	private String postBody = null;
	private int mode = 0;
	private LinkedHashMap<String, String> params = null;

	public RequestTask(ResultCallback listener, int mode) {
		this.listener = listener;
		this.mode = mode;
	}

	/**
	 * Empty body or params keep the values already set. An empty URL is replaced by a value
	 * decoded once per call through FileUtil2.
	 */
	public final void setRequest(String url, String body,LinkedHashMap<String, String> params) {
		AppMethodBeat.i(15882);
		if(!TextUtils.isEmpty(body)){
			postBody = body;
		}
		if (params!=null && params.size() > 0) {
			this.params = params;
		}
		if(TextUtils.isEmpty(url)){
			url = FileUtil2.decodeString("");
		}
		this.url = url;
		AppMethodBeat.o(15882);
	}

	@Override
	public final void run() {
		AppMethodBeat.i(15894);
		HttpResult result = null;
		switch (this.mode){
			case 1:
				// HttpUtil.get always returns an HttpResult, even on failure, so result is never
				// null below.
				result = HttpUtil.get(url, params);
				break;
			case 2:
				// Checking the body first avoids the null that HttpUtil.post returns for an empty
				// body.
				if(TextUtils.isEmpty(postBody)){
					AppMethodBeat.o(15894);
					return;
				}
				result = HttpUtil.post(url, postBody);
				break;
			// Any mode other than 1 or 2 sends nothing and never calls the listener.
			default:
				AppMethodBeat.o(15894);
				return;
		}

		if (this.listener == null) {
			AppMethodBeat.o(15894);
			return;
		}
		if(result.failed){
			this.listener.onError(result.body);
			AppMethodBeat.o(15894);
			return;
		}
		// A non-200 status still goes to onResult, with success true and the status message as
		// body.
		this.listener.onResult(true, result.code, result.body);
		AppMethodBeat.o(15894);
	}

}

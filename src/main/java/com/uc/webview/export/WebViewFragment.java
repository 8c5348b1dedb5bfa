/*
 * Hosts one WebView in a Fragment. The view is built in onCreateView, kept in the public field,
 * and paused, resumed and destroyed along with the fragment.
 */
package com.uc.webview.export;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.uc.webview.export.annotations.Api;

@Api
public class WebViewFragment extends Fragment {

  public WebView webView;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    AppMethodBeat.i(11449);
    // Destroys any WebView left from an earlier onCreateView call before making a new one, so the
    // fragment holds only one at a time.
    if (this.webView != null) {
      this.webView.destroy();
    }
    WebView view = this.webView = new WebView(getActivity());
    AppMethodBeat.o(11449);
    return view;
  }

  @Override
  public void onPause() {
    AppMethodBeat.i(11450);
    super.onPause();
    this.webView.onPause();
    AppMethodBeat.o(11450);
  }

  @Override
  public void onResume() {
    AppMethodBeat.i(11451);
    this.webView.onResume();
    super.onResume();
    AppMethodBeat.o(11451);
  }

  @Override
  public void onDestroyView() {
    // The WebView is left alive here and is only destroyed in onDestroy or replaced by the next
    // onCreateView.
    AppMethodBeat.i(11452);
    super.onDestroyView();
    AppMethodBeat.o(11452);
  }

  @Override
  public void onDestroy() {
    AppMethodBeat.i(11453);
    if (this.webView != null) {
      this.webView.destroy();
      this.webView = null;
    }
    super.onDestroy();
    AppMethodBeat.o(11453);
  }
}

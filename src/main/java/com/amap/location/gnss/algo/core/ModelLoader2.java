/*
 * Fetches a decision-tree model as JSON and installs it into ModelHolder. load starts a download
 * unless one is in flight or the requested name is already loaded. downloadModel first requests
 * the file named by fileName, and its callback re-posts to the handler before parsing. Any result
 * other than state 1 triggers a second request for the file named by modelName. The parsed arrays,
 * the loading flag and loadedName are shared by these steps, and GnssConfig.runMode and
 * GnssConfig.switches are written as side effects.
 */
package com.amap.location.gnss.algo.core;

import com.amap.location.gnss.algo.GnssConfig;
import com.amap.location.gnss.feedback.FeedbackRequester;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.TextUtils;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelLoader2 {

    private AmapHandler handler;

    private int[] leftChilds; // 左孩子
    private int[] rightChilds;  // 右孩子
    private double[] thresholds; // 判成0或1的门槛

    private int[] indices;  // 特征的index
    private int[] classes;  // 分类值

    private final int modeNone = 0;
    private final int modeLocal = 1;
    private final int modeRemote = 2;

    /**
     * Set by load and cleared only inside the download callbacks, so a second load is ignored
     * while a request is pending.
     */
    private boolean loading = false;

    private String loadedName = "";

    public ModelLoader2(AmapHandler h) {
        handler = h;
    }

    private boolean parseModel(String strJson, String fileName) {
        AppMethodBeat.i(74788);
        if (TextUtils.isEmpty(strJson)) {
            AppMethodBeat.o(74788);
            return false;
        }

        try {
            // A missing key or non-array value throws and is reported. Fields assigned before the
            // failure keep their new values. GnssConfig.switches is replaced even though setModel
            // may still reject the arrays.
            JSONObject jsModel = new JSONObject(strJson);
            leftChilds = parseInts(jsModel.getJSONArray("leftChilds"));
            rightChilds = parseInts(jsModel.getJSONArray("rightChilds"));
            indices = parseInts(jsModel.getJSONArray("indices"));
            classes = parseInts(jsModel.getJSONArray("classes"));
            thresholds = parseDoubles(jsModel.getJSONArray("thresholds"));
            GnssConfig.switches= parseInts(jsModel.getJSONArray("featureflag"));

        } catch (Exception e) {
            String errMsg = "model load error strJson:" + strJson + "，fileName:" + fileName;
            UpTunnel.reportBlockData(100225, errMsg.getBytes());
            AppMethodBeat.o(74788);
            return false;
        }
        AppMethodBeat.o(74788);
        return true;
    }

    private int[] parseInts(JSONArray jsArr) {
        AppMethodBeat.i(74789);
        int[] result = null;
        if (jsArr == null) {
            AppMethodBeat.o(74789);
            return null;
        }

        try {
            result = new int[jsArr.length()];
            for (int i = 0; i < jsArr.length(); ++i) {
                // An element that cannot be read ends the loop silently. The array keeps the
                // values read so far and 0 in the rest. Example: [1, "x", 3] becomes {1, 0, 0}.
                result[i] = jsArr.getInt(i);
            }
        } catch (JSONException e) {
        }
        AppMethodBeat.o(74789);
        return result;
    }

    private double[] parseDoubles(JSONArray jsArr) {
        AppMethodBeat.i(74791);
        double[] result = null;
        if (jsArr == null) {
            AppMethodBeat.o(74791);
            return null;
        }

        try {
            result = new double[jsArr.length()];
            for (int i = 0; i < jsArr.length(); ++i) {
                // Same partial-fill behaviour as parseInts: an unreadable element leaves its slot
                // and every later slot at 0.0.
                result[i] = jsArr.getDouble(i);
            }
        } catch (JSONException e) {
        }
        AppMethodBeat.o(74791);
        return result;
    }

    private void downloadModel(final String modelName, final String fileName) {
        AppMethodBeat.i(74786);
        final HttpRequest request = new HttpRequest();
        request.url = GnssConfig.modelUrl + fileName + ".txt";
        request.addHeader("Referer", "www.mapservice.example");

        FeedbackRequester.getInstance().fetchAsync(
                request, new FeedbackRequester.ResultCallback() {
                    @Override
                    public void onResult(
                            final int state, final int errorCode,
                            final String body, final Throwable error) {
                        AppMethodBeat.i(74776);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(74774);
                                // A one-element array lets both callbacks change the result while
                                // the captured variable itself stays final.
                                int[] v = new int[]{modeNone};
                                if (state == 1) {
                                    if (parseModel(body, fileName)) {
                                        v[0] = ModelHolder.setModel(
                                                fileName, leftChilds, rightChilds, thresholds,
                                                indices, classes);
                                    }
                                    // setModel returns 1 on success, which equals modeLocal. A
                                    // failed parse or build sets modeRemote instead, so runMode is
                                    // non-zero after any successful fetch.
                                    if (v[0] != modeNone) {
                                        GnssConfig.runMode = v[0];
                                    } else {
                                        GnssConfig.runMode = modeRemote;
                                    }

                                    loadedName = fileName;
                                    loading = false;

                                    AppMethodBeat.o(74774);
                                    return;
                                }

                                // fall back to the file named after the model
                                String fileName2 = GnssConfig.modelUrl + modelName + ".txt";
                                // The same request object is reused, so the Referer header carries
                                // over and only the url changes.
                                request.url = fileName2;

                                FeedbackRequester.getInstance().fetchAsync(request,
                                        new FeedbackRequester.ResultCallback() {
                                            @Override
                                            public void onResult(int state, int errorCode, String body, Throwable error) {
                                                // This nested callback runs directly in the fetch
                                                // callback, not through handler.post. Unlike the
                                                // first path, it sets loadedName to modelName even
                                                // when the state is not 1 or the parse fails.
                                                AppMethodBeat.i(74766);
                                                if (state == 1) {
                                                    // Error reports from this path still name fileName,
                                                    // not the fallback modelName.
                                                    if (parseModel(body, fileName)) {
                                                        v[0] = ModelHolder.setModel(
                                                                modelName, leftChilds, rightChilds, thresholds,
                                                                indices, classes);
                                                    }
                                                }

                                                if (v[0] != modeNone) {
                                                    GnssConfig.runMode = v[0];
                                                } else {
                                                    GnssConfig.runMode = modeRemote;
                                                }

                                                loading = false;

                                                loadedName = modelName;
                                                AppMethodBeat.o(74766);
                                            }
                                        });
                                AppMethodBeat.o(74774);
                            }
                        });
                        AppMethodBeat.o(74776);
                    }
                });
        AppMethodBeat.o(74786);
    }

    public boolean isReady() {
        return GnssConfig.runMode == modeRemote
                || GnssConfig.runMode == modeLocal;
    }

    public void load(String modelName, String fileName) {
        AppMethodBeat.i(74784);
        // Skips the request when a mode is set and either name matches the last loaded one.
        // Because every completed attempt sets both runMode and loadedName, a failed download is
        // not retried for the same names.
        if (GnssConfig.runMode != modeNone
                && (fileName.equals(loadedName) || modelName.equals(loadedName))) {
            AppMethodBeat.o(74784);
            return;
        }
        if (!loading) {
            loading = true;
            downloadModel(modelName, fileName);
        }
        AppMethodBeat.o(74784);
    }
}

package aldelor.com.mitezo.jsaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.autonavi.minimap.common.R;
import com.talvovo.pages.webivew.page.WebViewPage;
import com.talvovo.pages.webivew.page.WebViewPageTest;
import com.talvovo.pages.webivew.widget.AmapWebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.objectweb.asm.ClassReader;

import unnamed.ActionRegistry;
import unnamed.BaseJsAction;
import unnamed.JsBridgeAction;
import unnamed.LoadingDialog2;

/**
 * The JS bridge: a page's call is dispatched to the action registered under its name, and an
 * action's answer goes back to the page's JS by callback id.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptMethodsTest {
    private AmapWebView webView;
    private JavaScriptMethods methods;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new AmapWebView(activity);
        methods = new JavaScriptMethods(null, webView);
    }

    @Test
    public void pageCallRunsTheActionRegisteredUnderItsName() {
        // "getHistoryQuery" is TriggerFunctionAction in ActionRegistry.
        new AmapWebView.JsInterfaceWrapper(methods).send("{\"action\":\"getHistoryQuery\",\"function\":\"onBack\"}", "cb1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onBack", methods.triggerFunction);
    }

    @Test
    public void unknownActionAndBadJsonDoNothing() {
        methods.send(new String[]{"{\"action\":\"noSuchAction\"}", "cb1"});
        methods.send(new String[]{"not json", "cb1"});
        assertNull(methods.triggerFunction);
    }

    @Test
    public void answerGoesToTheCallbackIdOrTheDefaultCallback() {
        methods.callJs("cb7", "{\"ok\":1}");
        String url = Shadows.shadowOf(webView.getCurrentWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("javascript:") && url.contains("\"cb7\"") && url.contains("ok"));

        methods.setDefaultCallback("cbDefault");
        methods.callJs("", "x");
        url = Shadows.shadowOf(webView.getCurrentWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("\"cbDefault\""));
    }

    @Test
    public void aWebPageReachesTheActionsByTheirNames() throws Exception {
        WebViewPage page = WebViewPageTest.startAndOpen(WebViewPageTest.PAGE);
        WebViewPageTest.send(page, "{\"action\":\"setStorage\",\"namespace\":\"web\",\"key\":\"k\",\"value\":\"v1\"}");
        // the title bar button the page sets up sends its function through the bridge when tapped
        WebViewPageTest.send(page, "{\"action\":\"setRightButton\",\"buttonText\":\"Read\",\"function\":"
                + "{\"action\":\"getStorage\",\"namespace\":\"web\",\"key\":\"k\"}}");
        TextView button = page.getContentView().findViewById(R.id.title_action_text);
        assertEquals("Read", button.getText().toString());
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("v1", new JSONObject(WebViewPageTest.lastAnswer(page).getString(1)).getString("value"));
    }

    @Test
    public void cancelOnAWebRequestsProgressDialogClosesItAndTheRequestAnswersTheFailure() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(10000);
            WebViewPage page = WebViewPageTest.startAndOpen(WebViewPageTest.PAGE);
            WebViewPageTest.send(page, "{\"action\":\"postHttpString\",\"progress\":\"Sending\","
                    + "\"url\":\"http://127.0.0.1:" + server.getLocalPort() + "/\"}");
            LoadingDialog2 dialog = (LoadingDialog2) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            try (Socket client = server.accept()) {
                // the request is waiting for its answer when Cancel is pressed
                dialog.positiveButton.performClick();
                assertFalse(dialog.isShowing());
                // the server answers only afterwards, and well
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\nConnection: close\r\n\r\nok"
                        .getBytes(StandardCharsets.US_ASCII));
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread.getName().equals("HttpService")) {
                        thread.join(10000);
                    }
                }
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // the page is told the request failed, not given the server's "ok"
            String content = new JSONObject(WebViewPageTest.lastAnswer(page).getString(1)).getString("content");
            assertTrue(content, content.contains("\"code\""));
        }
    }

    /** Every concrete action of the build has one name in the table; BaseJsAction is a base. */
    @Test
    public void everyConcreteActionIsNamedOnce() throws IOException {
        Path classes = Paths.get(URI.create(JsBridgeAction.class.getResource("JsBridgeAction.class").toString()))
                .getParent().getParent();
        Map<String, ClassReader> readers = new HashMap<>();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                try (InputStream in = Files.newInputStream(file)) {
                    ClassReader reader = new ClassReader(in);
                    readers.put(reader.getClassName(), reader);
                }
            }
        }
        List<String> named = ActionRegistry.actionClasses.values().stream()
                .map(c -> ((Class<?>) c).getName().replace('.', '/')).collect(Collectors.toList());
        assertEquals(named.size(), new HashSet<>(named).size());
        for (ClassReader reader : readers.values()) {
            String type = reader.getSuperName();
            while (type != null && readers.containsKey(type) && !type.equals("unnamed/JsBridgeAction")) {
                type = readers.get(type).getSuperName();
            }
            boolean concrete = (reader.getAccess() & Modifier.ABSTRACT) == 0;
            if ("unnamed/JsBridgeAction".equals(type) && concrete
                    && !reader.getClassName().equals(BaseJsAction.class.getName().replace('.', '/'))) {
                assertTrue(reader.getClassName(), named.contains(reader.getClassName()));
            }
        }
    }
}

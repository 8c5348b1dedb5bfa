package com.talvovo.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.dom.AjxDomNode;
import com.autonavi.minimap.ajx3.util.DimensionUtils;
import com.autonavi.minimap.ajx3.widget.AjxView;
import com.sun.net.httpserver.HttpServer;
import com.talvovo.ajx3.ocr.cameraview.ScannerCameraView;
import com.talvovo.ajx3.views.Ajx3Switch;
import com.talvovo.ajx3.views.Ajx3WebView;
import com.talvovo.ajx3.views.JsInterface;
import com.talvovo.pages.webivew.page.WebViewPageTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowPath.Point;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import unnamed.RouteManager;
import unnamed.RouteOverlayHub;
import unnamed.TtsManager;

/** What the first page after the README's start gets from its views and its speech. */
@RunWith(RobolectricTestRunner.class)
public class PageViewsAndSpeechTest {

    /** The engine context of the page the start opened on the map activity. */
    static IAjxContext firstPage() {
        Activity map = new AppStart().run().get(1);
        ArrayDeque<View> views = new ArrayDeque<>(List.of(map.getWindow().getDecorView()));
        while (!(views.peek() instanceof AjxView)) {
            View view = views.remove();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return ((AjxView) views.peek()).getAjxContext();
    }

    /** The view the engine makes for a node of the page, with the node's attributes. */
    static View make(IAjxContext page, String tag, String... attributes) {
        AjxDomNode node = new AjxDomNode(1, tag);
        for (int i = 0; i < attributes.length; i += 2) {
            node.setAttribute(attributes[i], attributes[i + 1]);
        }
        return Ajx.getInstance().createView(page, node);
    }

    @Test
    public void withTheOfflineEngineRefusedItsLicenceAPageSpeaksThroughTheSystemTtsAndIsCalledBack() {
        IAjxContext page = firstPage();
        // the start set the engine up; with no licence key it stays down (state 3)
        assertEquals(3, TtsManager.getInstance().getInitState());
        // the navi's speech rules leave a page's own speech as it is
        Ajx.getInstance().invokeMethod(page, "sctx", "changeSDKTTS",
                "[{\"originMsg\":\"前方\",\"rulePos\":0,\"targetMsg\":\"请在\"}]");
        List<Object> done = new ArrayList<>();
        Ajx.getInstance().invokeMethod(page, "utils", "playTTS", "前方路口右转", (JsFunctionCallback) args -> done.add(args[0]));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("前方路口右转", shadowOf(tts).getLastSpokenText());
        shadowOf(tts).getUtteranceProgressListener().onDone("前方路口右转");
        assertEquals(List.of("前方路口右转"), done);
    }

    @Test
    public void aSwitchTellsThePageItsOwnNode() {
        IAjxContext page = firstPage();
        AjxDomNode node = new AjxDomNode(7, "switch");
        node.setAttribute("switch", "1");
        Ajx3Switch view = (Ajx3Switch) Ajx.getInstance().createView(page, node);
        // the other switch takes its attributes once made
        assertTrue(make(page, "switchx", "on", "false") != null);

        view.toggle();

        EventInfo event = ((AjxContext) page).events.get(((AjxContext) page).events.size() - 1);
        assertEquals("switch", event.eventName);
        assertEquals(7, event.nodeId);
    }

    @Test
    public void aScaleImageNodesFillStyleReachesItsImage() {
        AjxDomNode node = new AjxDomNode(1, "scaleimg");
        // the fill style: cover
        node.setStyleValue(1056964680, 0, 1056964745);
        ImageView image = (ImageView) Ajx.getInstance().createView(firstPage(), node);
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
    }

    @Test
    public void theMapViewTellsThePageTheZoomItsCameraEndedAt() {
        AjxContext page = (AjxContext) firstPage();
        ViewGroup map = (ViewGroup) make(page, "smapview");
        ((TextureMapView) map.getChildAt(0)).getMap().moveCamera(CameraUpdateFactory.zoomTo(15));
        EventInfo event = page.events.get(page.events.size() - 1);
        assertEquals("zoomchange", event.eventName);
        // a count of the strings, then key and value
        assertEquals(2, event.params.readInt());
        assertEquals("zoom", event.params.readString());
        assertEquals(15f, Float.parseFloat(event.params.readString()), 0f);
    }

    @Test
    public void theLineChartDrawsItsDataAsALineAndTheNavBarShowsItsTitle() {
        IAjxContext page = firstPage();
        View chart = make(page, "linechart", "data", "[1,2,3]");
        chart.layout(0, 0, 300, 90);
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        // one point per value in the middle of its slot, the largest at the top
        assertEquals(List.of(new Point(50, 60, Point.Type.MOVE_TO), new Point(150, 30, Point.Type.LINE_TO),
                new Point(250, 0, Point.Type.LINE_TO)), shadowOf(shadowOf(canvas).getDrawnPath(0)).getPoints());

        ViewGroup navBar = (ViewGroup) make(page, "navbar", "title", "行程");
        assertEquals("行程", ((TextView) navBar.getChildAt(0)).getText().toString());
    }

    @Test
    public void theSpeedViewIsMadeWithItsFontFromTheAssets() {
        ViewGroup speed = (ViewGroup) make(firstPage(), "navispeed");
        TextView speedText = (TextView) speed.getChildAt(speed.getChildCount() - 1);
        assertEquals("font/AlibabaSans102-Bold.otf",
                shadowOf(speedText.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void theTurnImageIsMadeBeforeANaviPageGivesItATurn() {
        IAjxContext page = firstPage();
        // no navi page has started, so none listens for turns yet
        RouteOverlayHub.getInstance().setListener(null);
        ViewGroup turn = (ViewGroup) make(page, "naviturnimage");
        assertEquals(null, ((ImageView) turn.getChildAt(0)).getDrawable());
    }

    @Test
    public void theTurnImageTakesAFractionalHeight() {
        ViewGroup turn = (ViewGroup) make(firstPage(), "naviturnimage", "width", "48", "height", "36.5");
        ViewGroup.LayoutParams size = turn.getChildAt(0).getLayoutParams();
        // whole standard units, in pixels
        assertEquals((int) DimensionUtils.standardUnitToPixelPrecise(48), size.width);
        assertEquals((int) DimensionUtils.standardUnitToPixelPrecise(36), size.height);
    }

    @Test
    public void aMapNodesOwnRouteLineWithoutAnEndPointShowsItsPickUpPoint() {
        IAjxContext page = firstPage();
        // the route's own line (type 1) from the pick-up point; the end point is not known yet
        make(page, "smapview", "routeParam", "{\"type\":1,\"pickUpPos\":{\"lon\":116.41,\"lat\":39.91},"
                + "\"routePath\":[{\"lat\":39.91,\"lon\":116.41},{\"lat\":39.95,\"lon\":116.45}]}");
        List<Marker> markers = RouteManager.getInstance().getMapView().getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(new LatLng(39.91, 116.41), markers.get(0).getPosition());
    }

    @Test
    public void theWebViewNodesHttpAnswerIsLoadedIntoItsPageOnTheMainThread() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WebView web = ((Ajx3WebView) make(firstPage(), "miniwebview", "src", WebViewPageTest.PAGE)).getCurrentWebView();
            ((JsInterface) shadowOf(web).getJavascriptInterface("jsInterface")).send("{\"action\":\"getHttpString\",\"url\":\"http://"
                    + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/\"}", "cb");
            shadowOf(Looper.getMainLooper()).idle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("HttpService")) {
                    thread.join(10000);
                }
            }
            // the answer came on the network thread: the web view gets it only from the main looper
            assertEquals(WebViewPageTest.PAGE, shadowOf(web).getLastLoadedUrl());
            shadowOf(Looper.getMainLooper()).idle();
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.startsWith("javascript:") && url.contains("\"cb\"") && url.contains("hello"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theOcrScannerTakesAPhotoWithTheBackCameraAndSendsThePageItsFile() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        AjxContext page = (AjxContext) firstPage();
        ViewGroup scanner = (ViewGroup) make(page, "ocrscan", "frameRect", "10;10;200;120");
        // preview and scanning start 200 ms after the view is attached
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Ajx.getInstance().invokeMethod(page, "ocr", "takePhoto");
        Camera camera = ((ScannerCameraView) scanner.getChildAt(0)).getCamera().camera;
        // the camera hands the JPEG it took to the callback given to takePicture
        Camera.PictureCallback jpeg = null;
        for (long end = System.currentTimeMillis() + 5000; jpeg == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            jpeg = ReflectionHelpers.getField(camera, "mJpegCallback");
        }
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        jpeg.onPictureTaken(picture.toByteArray(), camera);
        for (long end = System.currentTimeMillis() + 5000; page.events.isEmpty() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals("ocrStateChange", page.events.get(0).eventName);
        assertEquals(0, page.events.get(0).content.get("code"));
        String path = (String) page.events.get(0).content.get("imgPath");
        assertTrue(path, path.matches("file:///.*/ocr/\\d+\\.jpg") && new File(path.substring(7)).isFile());
    }

    /**
     * The media store of the test: every uri is a 4x4 PNG. It names no type, so ImageDecoder reads
     * it as a stream (Robolectric's legacy graphics decodes streams, not file descriptors).
     */
    static class Media extends ContentProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File png = new File(getContext().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(png, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aPhotoNodeShowsThePictureOfItsMediaUri() throws Exception {
        IAjxContext page = firstPage();
        Robolectric.setupContentProvider(Media.class, "media");
        View photo = make(page, "photo", "src", "content://media/external/images/media/7");
        for (long end = System.currentTimeMillis() + 5000; photo.getBackground() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(photo.getBackground());
    }

    @Test
    public void anAlertWithButtonsButNoButtonColorsShowsAndAnswersTheClick() {
        IAjxContext page = firstPage();
        List<Object> answers = new ArrayList<>();
        // buttonTextColors is optional
        Ajx.getInstance().invokeMethod(page, "sctx", "alert", "{\"title\":\"提示\",\"message\":\"已到达\",\"buttons\":[\"确定\"]}",
                (JsFunctionCallback) args -> answers.add(args[0]));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ArrayDeque<View> views = new ArrayDeque<>(List.of(dialog.getWindow().getDecorView()));
        while (!(views.peek() instanceof TextView && "确定".contentEquals(((TextView) views.peek()).getText()))) {
            View view = views.remove();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        views.peek().performClick();
        assertEquals(List.of(0), answers);
    }

    @Test
    public void anAlertWithAButtonColorItCannotReadStillShowsItsButton() {
        IAjxContext page = firstPage();
        // a short CSS color, which Color.parseColor does not take
        Ajx.getInstance().invokeMethod(page, "sctx", "alert", "{\"message\":\"已到达\",\"buttons\":[\"确定\"],\"buttonTextColors\":[\"#333\"]}",
                (JsFunctionCallback) args -> null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

/*
 * Robolectric tests of the service shortcuts and the banner ad. The shortcuts show only when the
 * package com.eg.android.AlipayGphone is installed, and each opens its URL. A local HTTP server
 * serves a small PNG as the image ad; the system properties umeng.ad.image and umeng.ad.video
 * choose what the ad SDK returns, and a counter records each fetch. The banner needs the app to
 * have started, shows at most once per interval tracked in last_banner_ad_time, and stays hidden
 * for video ads and failed loads.
 */
package com.jalverio.appstarter.ui;

import static com.jalverio.appstarter.Device.labels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalverio.appstarter.App;
import com.jalverio.appstarter.Device;
import com.jalverio.appstarter.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ServiceRegistry;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesAndBannerTest {
    /**
     * Set only by startAdServer; null when a test never starts it.
     */
    private HttpServer server;
    /**
     * Counts fetches of the banner image, so tests can tell a shown ad from one served again.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        Device.reset();
        Device.agree();
        Device.install("com.tencent.mm", "微信");
    }

    @After
    public void tearDown() {
        // Clears the ad properties and stops the server, so a later test does not see this test's
        // ad setup.
        System.clearProperty("umeng.ad.image");
        System.clearProperty("umeng.ad.video");
        if (server != null) server.stop(0);
    }

    private static boolean logged(String message) {
        // Matches by prefix on the AppStarter tag, since failure messages carry more text after
        // the prefix.
        return ShadowLog.getLogsForTag("AppStarter").stream().anyMatch(item -> item.msg.startsWith(message));
    }

    @Test
    public void alipayServicesShowAndOpen() throws Exception {
        Device.install("com.eg.android.AlipayGphone", "支付宝");
        MainActivity activity = Device.launch().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutSearch).getVisibility());
        assertEquals(Arrays.asList("扫一扫", "付款码", "收款", "乘车码"), labels(activity, R.id.rvServices));
        RecyclerView grid = activity.findViewById(R.id.rvServices);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first service, 扫一扫, opens its scheme URL through ACTION_VIEW.
        assertEquals("alipays://platformapi/startapp?saId=10000007", intent.getDataString());
    }

    @Test
    public void aServiceWithoutItsIconIsLeftOut() throws Exception {
        Device.install("com.eg.android.AlipayGphone", "支付宝");
        ServiceRegistry.Service scan = ServiceRegistry.services.get(0);
        // ServiceRegistry.services is a static list shared by every test, so the original entry is
        // put back in finally. An icon name that does not resolve drops the service from the grid.
        ServiceRegistry.services.set(0, new ServiceRegistry.Service("坏", scan.url, "no_such_icon"));
        try {
            assertEquals(Arrays.asList("付款码", "收款", "乘车码"), labels(Device.launch().get(), R.id.rvServices));
        } finally {
            ServiceRegistry.services.set(0, scan);
        }
    }

    @Test
    public void withoutAlipayTheServicesAreGone() {
        MainActivity activity = Device.launch().get();
        assertEquals(View.GONE, activity.findViewById(R.id.layoutSearch).getVisibility());
    }

    private void startAdServer() throws Exception {
        // An 8x4 image whose width can be checked once it is shown in the banner.
        Bitmap image = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF1565C0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which is then read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        System.setProperty("umeng.ad.image", "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png");
    }

    private static void startApp() throws InterruptedException {
        App app = (App) RuntimeEnvironment.getApplication();
        app.onCreate();
        // Calls onCreate again now that consent is stored, then polls started for up to two
        // seconds, as ConsentSettingsTest does.
        for (int i = 0; i < 100 && !app.started.get(); i++) Thread.sleep(20);
    }

    @Test
    public void bannerShowsAnImageAdAtMostEveryTenMinutes() throws Exception {
        startAdServer();
        startApp();
        ActivityController<MainActivity> controller = Device.launch();
        MainActivity activity = controller.get();
        View banner = activity.findViewById(R.id.bannerAdLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivHeader)).getDrawable()).getBitmap();
        // The width of 8 shows the banner holds the image served by the local server.
        assertEquals(8, shown.getWidth());
        assertTrue(logged("Banner ad exposed"));

        controller.pause().resume();
        Device.settle();
        // A resume within the interval reuses the ad, so only one request has been made.
        assertEquals(1, requests.get());
        // Backdating the last show by 11 minutes puts it past the interval, so the next resume
        // fetches again.
        Device.prefs().edit().putLong("last_banner_ad_time", System.currentTimeMillis() - 11 * 60 * 1000).commit();
        controller.pause().resume();
        Device.settle();
        assertEquals(2, requests.get());

        activity.findViewById(R.id.btnAdBlock).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerStaysHiddenForVideoAdsAndFailures() throws Exception {
        startApp();
        MainActivity activity = Device.launch().get();
        // With no image property set, the load fails and the banner stays hidden.
        assertTrue(logged("Banner ad load failed: "));
        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdLayout).getVisibility());

        startAdServer();
        System.setProperty("umeng.ad.video", "true");
        // Removing the stored time keeps the interval from hiding the second launch's banner; a
        // video ad is skipped without fetching the image.
        Device.prefs().edit().remove("last_banner_ad_time").commit();
        activity = Device.launch().get();
        assertTrue(logged("Video ad skipped"));
        assertEquals(0, requests.get());
        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdLayout).getVisibility());
    }

    @Test
    public void noBannerBeforeTheAppHasStarted() throws Exception {
        // The app was not restarted after consent, so started stays false and no ad is requested.
        startAdServer();
        MainActivity activity = Device.launch().get();
        assertEquals(0, requests.get());
        assertEquals(View.GONE, activity.findViewById(R.id.bannerAdLayout).getVisibility());
    }
}

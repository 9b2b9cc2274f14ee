/*
 * Sends a card image through CardRec.GetDataByPathToJs to a local OcrCloudServer, which grants
 * tokens for one key pair and reports the fields held in the card map. Each test clears the shared
 * preferences so that token caching starts empty. It then points CardRec's static callback id and
 * webview at the test, and reads the callbacks from a queue. Callbacks may come from another
 * thread, so the helpers poll with a timeout. tearDown stops the server and restores the static
 * base URL, because every test shares CardRec's statics.
 */
package com.prinenex.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.prinenex.plus.util.SPUtil;
import com.prinenex.stubs.ocrcloud.OcrCloudServer;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.util.JSUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A card image through CardRec, the cloud OCR service played by its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardRecTest {
    /**
     * Each onCallback call becomes one entry of id, status, payload and keep flag, which the test
     * thread waits on with a timeout.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    /**
     * Keeps insertion order; the keys are the field names the server reports and the values are
     * their recognised lines.
     */
    private final Map<String, List<String>> card = new LinkedHashMap<>();
    private Application app;
    private OcrCloudServer cloud;
    private String image;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Cleared so that a token saved by an earlier test does not skip the token request that
        // these tests count.
        SPUtil.getSP(app).edit().clear().commit();
        // These are static and outlive a test, so each test sets them afresh.
        CardRec.newArray = new JSONArray();
        CardRec.CallBackID = "cardCb";
        // getActivity returns null; the callbacks are all that the tests read.
        CardRec.pWebview = new IWebview() {
            public Activity getActivity() { return null; }
            public void onCallback(String id, int status, Object payload, boolean keep) {
                calls.add(new Object[]{id, status, payload, keep});
            }
        };
        card.put("NAME", Arrays.asList("张三"));
        card.put("MOBILE", Arrays.asList("13812345678"));
        card.put("TEL", Arrays.asList("010-12345678"));
        card.put("FAX", Arrays.asList("010-87654321"));
        card.put("EMAIL", Arrays.asList("zhang@example.com"));
        card.put("ADDR", Arrays.asList("北京市海淀区中关村大街1号"));
        card.put("PC", Arrays.asList("100080"));
        card.put("URL", Arrays.asList("www.example.com"));
        // An all-white 1800x1000 JPEG written to the cache folder; the fields the tests expect are
        // the ones in the card map given to the server.
        Bitmap bitmap = Bitmap.createBitmap(1800, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = new File(app.getCacheDir(), "card.jpg");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        image = file.getPath();
    }

    @After
    public void tearDown() {
        if (cloud != null) cloud.stop();
        // Restored to the public endpoint so that no later test keeps sending to a stopped local
        // server.
        CardRec.baseUrl = "https://aip.baidubce.com";
    }

    private void startCloud(String ak, String sk) throws Exception {
        cloud = new OcrCloudServer(ak, sk, card);
        // From here until tearDown, CardRec's requests go to the local server.
        CardRec.baseUrl = cloud.getBaseUrl();
    }

    /** One card through CardRec: the page's payload (asserts one callback, finished). */
    private JSONArray recognise() throws Exception {
        CardRec.GetDataByPathToJs(app, image);
        // Waits up to 30 s; a null means no callback came, and the next assertion fails.
        Object[] call = calls.poll(30, TimeUnit.SECONDS);
        assertNotNull("no callback", call);
        assertEquals("cardCb", call[0]);
        assertEquals(JSUtil.OK, call[1]);
        // Index 3 is the keep flag; false marks this as the last call for the id.
        assertEquals(false, call[3]);
        return (JSONArray) call[2];
    }

    private boolean logged(String text) {
        // Only entries logged under the tag ServiceManger are searched.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ServiceManger")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void cardFieldsReachThePage() throws Exception {
        startCloud("YOUR_API_KEY", "YOUR_SECRET_KEY");
        JSONArray payload = recognise();
        assertEquals(1, payload.length());
        JSONObject fields = new JSONObject(payload.getString(0));
        // The server's upper-case keys come back under the page's names (NAME as name, MOBILE as
        // cellphone, PC as postcode and so on), each as a JSON array.
        assertEquals("[\"张三\"]", fields.getJSONArray("name").toString());
        assertEquals("13812345678", fields.getJSONArray("cellphone").getString(0));
        assertEquals("010-12345678", fields.getJSONArray("telephone").getString(0));
        assertEquals("010-87654321", fields.getJSONArray("fax").getString(0));
        assertEquals("zhang@example.com", fields.getJSONArray("email").getString(0));
        assertEquals("北京市海淀区中关村大街1号", fields.getJSONArray("address").getString(0));
        assertEquals("100080", fields.getJSONArray("postcode").getString(0));
        assertEquals("www.example.com", fields.getJSONArray("url").getString(0));
    }

    @Test
    public void tokenIsFetchedOnceWithinItsLifeAndAgainAfter() throws Exception {
        startCloud("YOUR_API_KEY", "YOUR_SECRET_KEY");
        recognise();
        recognise();
        // The second card reuses the token saved in preferences, so the server saw only one token
        // request.
        assertEquals(1, cloud.getTokenRequests());
        // Setting the saved time 30 days back makes the token count as expired, so the third card
        // fetches a new token.
        long thirtyDays = 30L * 24 * 60 * 60 * 1000;
        SPUtil.getSP(app).edit().putLong(SPUtil.TOKEN_TIME_KEY, System.currentTimeMillis() - thirtyDays).commit();
        recognise();
        assertEquals(2, cloud.getTokenRequests());
    }

    @Test
    public void pathThatIsNoFileGivesNoCallback() throws Exception {
        // Neither a missing file nor a folder is a file, so no request is made and no server needs
        // to be started.
        CardRec.GetDataByPathToJs(app, new File(app.getCacheDir(), "none.jpg").getPath());
        CardRec.GetDataByPathToJs(app, app.getCacheDir().getPath());
        assertNull(calls.poll(1, TimeUnit.SECONDS));
        // Exactly one log line is written per bad path.
        assertEquals(2, ShadowLog.getLogsForTag("ServiceManger").size());
        assertTrue(logged("none.jpg不是正确的文件"));
    }

    /** The page's next callback when recognition fails: the error status and the logged reason. */
    private void assertFailureTold(String reason) throws Exception {
        CardRec.GetDataByPathToJs(app, image);
        Object[] call = calls.poll(30, TimeUnit.SECONDS);
        assertNotNull("no callback", call);
        assertEquals(JSUtil.ERROR, call[1]);
        // The payload is turned into text first, since an error payload need not be a JSONArray;
        // the same text serves as the assertion message.
        assertTrue(String.valueOf(call[2]), String.valueOf(call[2]).contains(reason));
        assertTrue(logged(reason));
    }

    @Test
    public void refusedTokenTellsThePageAndSendsNoCard() throws Exception {
        // Keys that the server does not accept make the token request fail.
        startCloud("another-key", "another-secret");
        assertFailureTold("获取token失败");
        assertEquals(1, cloud.getTokenRequests());
        // After the error, no further callback carrying a card arrives within half a second.
        assertNull(calls.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void tokenTheCloudNoLongerKnowsTellsThePage() throws Exception {
        startCloud("YOUR_API_KEY", "YOUR_SECRET_KEY");
        // A current saved time makes CardRec use this token without asking for a new one, and the
        // server then rejects it at recognition.
        SPUtil.getSP(app).edit().putString(SPUtil.ACCESS_TOKEN_KEY, "24.revoked")
                .putLong(SPUtil.TOKEN_TIME_KEY, System.currentTimeMillis()).commit();
        assertFailureTold("解析失败,Access token invalid or no longer valid");
    }

    @Test
    public void cloudDownAfterASuccessTellsThePageItFailed() throws Exception {
        startCloud("YOUR_API_KEY", "YOUR_SECRET_KEY");
        recognise();
        // The token is already saved, so the failure comes from the recognition request alone.
        cloud.stop();
        assertFailureTold("网络链接失败");
    }
}

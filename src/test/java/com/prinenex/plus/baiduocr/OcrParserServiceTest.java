/*
 * Gives OcrParserService lines as if OCR had recognised them and checks how it sorts them into
 * card fields. parse stores the lines and the callback target in the service's statics and records
 * a start as the app does. It then sends a start command to one service instance kept for the
 * whole test and waits for the page callback. Each field's list is joined with | so that a test
 * compares one string per field. The first test also listens on EventBus for the finishing event.
 */
package com.prinenex.plus.baiduocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.baidu.ocr.sdk.model.WordSimple;
import com.prinenex.plus.eventbus.MessageEvent;

import io.dcloud.common.DHInterface.IWebview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Recognised lines through OcrParserService, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class OcrParserServiceTest {
    /**
     * Callbacks may come from the service's own thread, so they are queued for the test thread to
     * poll.
     */
    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();
    /**
     * Holds the messages of MessageEvents posted to the default EventBus while this test is
     * registered.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();
    /** The running service: a scan started while it runs goes to the same one. */
    private ServiceController<OcrParserService> service;
    /**
     * Start ids count up from 1 over the parses of one test, numbering each command sent to the
     * same instance.
     */
    private int starts;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    /** The fields the page is called back with, each list joined by "|". */
    private JSONObject parse(String... lines) throws Exception {
        List<WordSimple> words = new ArrayList<>();
        for (String line : lines) {
            WordSimple word = new WordSimple();
            word.setWords(line);
            words.add(word);
        }
        // The service reads its input from these statics, so they are set before it is started.
        OcrParserService.generalResultList = words;
        OcrParserService.CallBackID = "ocrCb";
        OcrParserService.pWebview = new IWebview() {
            public Activity getActivity() { return null; }
            public void onCallback(String id, int status, Object payload, boolean keep) {
                calls.add(new Object[]{id, payload});
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        // This only records a start request on the application's shadow; the service itself is
        // built next.
        OcrParserService.startHandleAction(app);
        // The service is built and created on the first parse only; later parses send a new
        // command to the same instance, which is the case
        // aSecondScanOnTheRunningServiceStartsAfresh checks.
        if (service == null) {
            service = Robolectric.buildService(OcrParserService.class, shadowOf(app).getNextStartedService()).create();
        }
        service.startCommand(0, ++starts);
        // Waits up to 20 s; a null means no callback came, and the next assertion fails.
        Object[] call = calls.poll(20, TimeUnit.SECONDS);
        assertNotNull("no callback", call);
        assertEquals("ocrCb", call[0]);
        JSONArray payload = (JSONArray) call[1];
        assertEquals(1, payload.length());
        JSONObject fields = new JSONObject(payload.getString(0));
        JSONObject joined = new JSONObject();
        // All 13 keys must be present as arrays, even when empty, or getJSONArray throws.
        for (String key : new String[]{"name", "title", "organization", "cellphone", "telephone", "fax", "email",
                "url", "address", "postcode", "qq", "weixinAcc", "other"}) {
            JSONArray list = fields.getJSONArray(key);
            StringBuilder text = new StringBuilder();
            // Puts | between items and nothing before the first, so an empty list gives an empty
            // string.
            for (int i = 0; i < list.length(); i++) text.append(i > 0 ? "|" : "").append(list.getString(i));
            joined.put(key, text.toString());
        }
        return joined;
    }

    @Test
    public void cardLinesLandInTheirFields() throws Exception {
        // Registered only here and unregistered in finally, so this subscriber never stays on the
        // default bus for other tests.
        EventBus.getDefault().register(this);
        try {
            JSONObject f = parse("张三", "销售经理", "北京某某科技有限公司", "手机:13812345678", "电话:010-12345678",
                    "传真:010-87654321", "邮箱:zhang@example.com", "网址:www.example.com",
                    "地址:北京市海淀区中关村大街1号", "邮编:100080", "QQ:12345678", "微信:zs_wechat");
            assertEquals("{\"name\":\"张三\",\"title\":\"销售经理\",\"organization\":\"北京某某科技有限公司\","
                    + "\"cellphone\":\"13812345678\",\"telephone\":\"010-12345678\",\"fax\":\"010-87654321\","
                    + "\"email\":\"zhang@example.com\",\"url\":\"www.example.com\",\"address\":\"北京市海淀区中关村大街1号\","
                    + "\"postcode\":\"100080\",\"qq\":\"12345678\",\"weixinAcc\":\"zs_wechat\",\"other\":\"\"}", f.toString());
            assertEquals("ocr_finish", events.poll(5, TimeUnit.SECONDS));
            // Exactly one event is expected: nothing more arrives within 200 ms.
            assertEquals(null, events.poll(200, TimeUnit.MILLISECONDS));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void linesHoldingTwoFieldsAreSplit() throws Exception {
        // Some of these lines hold two fields at once: a name with a title, and an address
        // followed by a postcode label.
        JSONObject f = parse("李四总经理", "上海某某贸易有限公司", "上海市浦东新区世纪大道100号邮编:200120",
                "13912345678", "http://www.trade.cn/about", "Email: li.si@trade.cn");
        assertEquals("李四", f.get("name"));
        assertEquals("总经理", f.get("title"));
        assertEquals("上海某某贸易有限公司", f.get("organization"));
        assertEquals("上海市浦东新区世纪大道100号", f.get("address"));
        assertEquals("200120", f.get("postcode"));
        assertEquals("13912345678", f.get("cellphone"));
        assertEquals("http://www.trade.cn/about", f.get("url"));
        assertEquals("li.si@trade.cn", f.get("email"));
        assertEquals("", f.get("other"));
    }

    @Test
    public void bareLabelsClaimTheNumbersBelowThem() throws Exception {
        JSONObject f = parse("欧阳明", "电话:", "021-5555-66667", "传真:", "021-5555-77778", "0755-8888-99990");
        assertEquals("欧阳明", f.get("name"));
        // The expected value has no |, so both numbers sit in one telephone item joined by a
        // comma; the number after the fax's first one goes to telephone, not fax.
        assertEquals("021-5555-66667, 0755-8888-99990", f.get("telephone"));
        assertEquals("021-5555-77778", f.get("fax"));
        assertEquals("", f.get("other"));
    }

    @Test
    public void unlabelledLinesAreRecognisedByTheirForm() throws Exception {
        // With no labels, the fields must be found by their form, and the Latin text in front of
        // the name ends up in other.
        JSONObject f = parse("Sales王五", "北京某某科技有限公司销售部", "www.trade.com.cn", "北京市朝阳区建国路88号100020");
        assertEquals("王五", f.get("name"));
        assertEquals("北京某某科技有限公司", f.get("organization"));
        assertEquals("销售部", f.get("title"));
        assertEquals("www.trade.com.cn", f.get("url"));
        assertEquals("北京市朝阳区建国路88号", f.get("address"));
        assertEquals("100020", f.get("postcode"));
        assertEquals("Sales", f.get("other"));
    }

    @Test
    public void withNoNameTheLeftoversAreOther() throws Exception {
        JSONObject f = parse("Mobile:13912345678 Tom", "12345678901");
        assertEquals("", f.get("name"));
        assertEquals("13912345678", f.get("cellphone"));
        // With no name, the leftover 11-digit line and the text after the labelled number both go
        // to other, in that order.
        assertEquals("12345678901| Tom", f.get("other"));
    }

    @Test
    public void aSecondScanOnTheRunningServiceStartsAfresh() throws Exception {
        parse("张三", "北京某某科技有限公司", "13812345678");
        JSONObject f = parse("李四", "13912345678");
        assertEquals("李四", f.get("name"));
        assertEquals("13912345678", f.get("cellphone"));
        // Nothing from the first scan may carry over, so organization is empty on the second.
        assertEquals("", f.get("organization"));
    }

    @Test
    public void websiteKeepsTheDigitsOfItsDomain() throws Exception {
        // The digits inside the domain must stay in the url and not be taken out as a number.
        assertEquals("www.51job.com", parse("张三", "网址:www.51job.com").get("url"));
    }
}

/*
 * Tests AsyncHttpClient's four post methods against an in-process HTTP server on a free local
 * port. The server answers each request with one line built from the method, URI, Content-Type and
 * body, so every assertion shows exactly what the client sent. The path /missing answers 404 and
 * every other path answers 200. The failure test also stops the server to check the error text
 * when nothing is listening.
 */
package com.prinenex.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.apache.commons.httpclient.NameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four posts against a local server that echoes what it got, with the status the path names. */
@RunWith(RobolectricTestRunner.class)
public class AsyncHttpClientTest {
    private HttpServer server;
    private String base;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and base reads the chosen one once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Reads the request body byte by byte to its end before answering.
            for (int b; (b = in.read()) >= 0; ) body.write(b);
            byte[] echo = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body.toString("UTF-8")).getBytes("UTF-8");
            // The declared length is the echo's byte count, so the client receives the whole body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, echo.length);
            OutputStream out = exchange.getResponseBody();
            out.write(echo);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void postsGiveTheBody() {
        AsyncHttpClient client = AsyncHttpClient.getInstance(context);
        // The file post sends an empty body with the type application/zsml, so the echo ends in a
        // space.
        assertEquals("POST /file application/zsml ", client.PostFile(context, base + "/file"));
        // The expected body is the pairs URL-encoded in UTF-8 and joined by &.
        assertEquals("POST /form application/zsml name=%E5%BC%A0%E4%B8%89&n=1",
                client.Post(context, base + "/form", new NameValuePair[]{new NameValuePair("name", "张三"), new NameValuePair("n", "1")}));
        // The token goes into the query string, and the image value is sent as given after a
        // leading &, with the form content type.
        assertEquals("POST /ocr?access_token=t1 application/x-www-form-urlencoded &image=abc%2B%3D",
                client.Post(base + "/ocr", "abc%2B%3D", "t1"));
        assertEquals("POST /json application/zsml {\"a\":\"中\"}", client.PostJson(context, base + "/json", "{\"a\":\"中\"}"));
    }

    @Test
    public void failuresGiveErrExceptPostJsonWhichGivesTheBody() {
        AsyncHttpClient client = AsyncHttpClient.getInstance(context);
        assertEquals("err:404", client.PostFile(context, base + "/missing"));
        assertEquals("err:404", client.Post(context, base + "/missing", new NameValuePair[]{new NameValuePair("a", "1")}));
        assertEquals("err:404", client.Post(base + "/missing", "x", "t"));
        // PostJson returns the body even on a 404, while the other three return err: followed by
        // the status.
        assertEquals("POST /missing application/zsml {}", client.PostJson(context, base + "/missing", "{}"));
        server.stop(0);
        // With the server stopped, the connection itself fails, so only the err: prefix is
        // required and no status.
        assertTrue(client.PostFile(context, base + "/file").startsWith("err:"));
        assertTrue(client.PostJson(context, base + "/json", "{}").startsWith("err:"));
    }
}

package com.prinenex.stubs.ocrcloud;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * Stand-in for the cloud OCR service that CardRec calls (its token and business card endpoints), a
 * server that can't be had here. A run starts it on 127.0.0.1 at a free port with the API key and
 * secret key it accepts and the fields it reads off any card, points CardRec.baseUrl at
 * getBaseUrl(), and stops it when done. It answers, in the cloud's JSON form:
 * /oauth/2.0/token?grant_type=client_credentials&client_id=..&client_secret=.. with
 * {"access_token", "expires_in"} (an unknown client gets the cloud's 401 "invalid_client"), and
 * POST /rest/2.0/ocr/v1/business_card?access_token=.. (form field image: URL-encoded Base64 JPEG)
 * with {"words_result": {...}} when the token is one it issued and the image decodes, else with
 * {"error_code", "error_msg"}.
 */
public class OcrCloudServer {
    private static final long TOKEN_LIFE_SECONDS = 30L * 24 * 60 * 60;
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final String apiKey, secretKey;
    private final Map<String, List<String>> card;
    private final Set<String> issued = Collections.synchronizedSet(new HashSet<String>());
    private final AtomicInteger tokenRequests = new AtomicInteger();

    /** card: the words_result fields (NAME, MOBILE, TEL, FAX, EMAIL, ADDR, PC, URL) to answer with. */
    public OcrCloudServer(String apiKey, String secretKey, Map<String, List<String>> card) throws IOException {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.card = card;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/oauth/2.0/token", this::token);
        server.createContext("/rest/2.0/ocr/v1/business_card", this::businessCard);
        server.start();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many token requests it has had. */
    public int getTokenRequests() {
        return tokenRequests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        tokenRequests.incrementAndGet();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("client_credentials".equals(query.get("grant_type")) && apiKey.equals(query.get("client_id"))
                && secretKey.equals(query.get("client_secret"))) {
            String token = "24." + UUID.randomUUID().toString().replace("-", "");
            issued.add(token);
            answer.put("access_token", token);
            answer.put("expires_in", TOKEN_LIFE_SECONDS);
            reply(exchange, 200, answer);
        } else {
            answer.put("error", "invalid_client");
            answer.put("error_description", "unknown client id");
            reply(exchange, 401, answer);
        }
    }

    private void businessCard(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        String token = form(exchange.getRequestURI().getRawQuery()).get("access_token");
        String image = form(new String(readAll(exchange.getRequestBody()), "UTF-8")).get("image");
        if (!"POST".equals(exchange.getRequestMethod()) || token == null || !issued.contains(token)) {
            answer.put("error_code", 110);
            answer.put("error_msg", "Access token invalid or no longer valid");
        } else if (!decodes(image)) {
            answer.put("error_code", 216201);
            answer.put("error_msg", "image format error");
        } else {
            answer.put("log_id", System.nanoTime());
            answer.put("words_result_num", card.size());
            answer.put("words_result", card);
        }
        reply(exchange, 200, answer);
    }

    private static boolean decodes(String image) {
        try {
            return image != null && ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image))) != null;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /** A query string or form body as a map (values URL-decoded). */
    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private void reply(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] body = gson.toJson(answer).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}

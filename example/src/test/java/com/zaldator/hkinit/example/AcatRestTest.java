/*
 * Starts one host and one acat server on a free local port for the whole class, then calls the
 * endpoints with the JDK HTTP client. The tests check the menu leaves, the module and table
 * definitions in the JSON bodies, and that a request without the accepted key gets 204 and an
 * empty body.
 */
package com.zaldator.hkinit.example;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AcatRestTest {
    static HttpServer server;

    @BeforeAll
    static void serve() {
        Example.start("jdbc:h2:mem:" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1;MODE=MySQL;DATABASE_TO_LOWER=TRUE");
        // Port 0 lets the system choose; get reads the bound port back from the server address.
        server = Example.serve(0);
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    static HttpResponse<String> get(String query) throws Exception {
        URI uri = URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/acat/" + query);
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void getMenuListsEveryLeafDepthFirst() throws Exception {
        JSONArray menu = JSON.parseArray(get("getMenu?acatkey=ACAT_KEY_PLACEHOLDER").body());
        // Six leaves in depth-first order: ebiSales first, ebiUnknown last.
        assertEquals(6, menu.size());
        assertEquals("ebiSales", menu.getJSONObject(0).getString("key"));
        assertEquals("Customer", menu.getJSONObject(2).getString("name"));
        assertEquals("ebiUnknown", menu.getJSONObject(5).getString("key"));
    }

    @Test
    void getModuleAndGetTableReturnTheDefinitions() throws Exception {
        assertEquals("cus", JSON.parseObject(get("getModule?acatkey=ACAT_KEY_PLACEHOLDER&module=cus").body()).getString("mainTable"));
        assertEquals("region", JSON.parseObject(get("getTable?acatkey=ACAT_KEY_PLACEHOLDER&table=cus").body())
                .getJSONObject("column").getJSONObject("regionId").getString("defPattern"));
    }

    @Test
    void aWrongOrMissingKeyGetsNoContent() throws Exception {
        // The first key differs from the accepted one only in letter case, the second query has no
        // key and the third has a different key; all three must give 204.
        for (String query : new String[] {"getMenu?acatkey=acat_key_placeholder", "getModule?module=cus", "getTable?acatkey=x&table=cus"}) {
            HttpResponse<String> response = get(query);
            assertEquals(204, response.statusCode(), query);
            assertEquals("", response.body());
        }
    }
}

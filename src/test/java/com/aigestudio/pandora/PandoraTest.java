/*
 * Checks Pandora's request building and response mapping against a LocalServer: query and form
 * encoding, the default user agent, JSON mapping into annotated classes, a JSON path into a
 * wrapped answer, redirect following, and null results for errors. Item and Model are the JSON
 * targets; JsonClass marks a class as mappable and JsonField renames a field's key.
 */
package com.aigestudio.pandora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class PandoraTest {
    @JsonClass
    public static class Item {
        public String name;
    }

    @JsonClass
    public static class Model {
        public int id;
        /**
         * Filled from the full_name key instead of from name.
         */
        @JsonField(jsonName = "full_name")
        public String name;
        public Item owner;
        public String[] tags;
        public Item[] items;
        /**
         * A boxed type; the wrapped test checks that it fills from a JSON number.
         */
        public Long size;
    }

    @Test
    public void getIntoStringSendsParamsAndHeaders() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/hello", "hi there");
            String body = Pandora.getFactory().newRequest(server.url("/hello"))
                    .addParam("a", "1").addHeader("X-Test", "yes").build(String.class).execute();
            assertEquals("hi there", body);
            assertEquals("/hello?a=1", server.requests.get(0));
            // The default user agent starts with Pandora.
            assertTrue(server.userAgents.get(0).startsWith("Pandora"));
        }
    }

    @Test
    public void paramsAreEncodedInTheQueryAndSentAsPostBody() throws Exception {
        try (LocalServer server = new LocalServer()) {
            Pandora.getFactory().newRequest(server.url("/query")).addParam("q", "a b&c=d \u00e9").build(String.class).execute();
            RequestBuilder post = Pandora.getFactory().newRequest(server.url("/form")).addParam("q", "a b&c=d \u00e9");
            // method is a public field, set directly to switch to POST.
            post.method = "POST";
            post.build(String.class).execute();
            // A space becomes %20, & and = are escaped, and é becomes its two UTF-8 bytes; the
            // POST path carries no query.
            assertEquals(Arrays.asList("/query?q=a%20b%26c%3Dd%20%C3%A9", "/form"), server.requests);
            // The GET sends an empty body, and the POST sends the same encoded pair as its form
            // body.
            assertEquals(Arrays.asList("", "q=a%20b%26c%3Dd%20%C3%A9"), server.bodies);
        }
    }

    @Test
    public void getIntoJsonModel() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/model", "{\"id\":7,\"full_name\":\"Tips\",\"owner\":{\"name\":\"me\"},"
                    + "\"tags\":[\"a\",\"b\"],\"items\":[{\"name\":\"x\"},{\"name\":\"y\"}]}");
            // A nested object, a string array and an object array all map from one answer.
            Model model = Pandora.getFactory().newRequest(server.url("/model")).build(Model.class).execute();
            assertEquals(7, model.id);
            assertEquals("Tips", model.name);
            assertEquals("me", model.owner.name);
            assertArrayEquals(new String[]{"a", "b"}, model.tags);
            assertEquals("y", model.items[1].name);
        }
    }

    @Test
    public void jsonPathLeadsToTheModelWhoseNestedAndBoxedFieldsFill() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/wrapped", "{\"data\":{\"id\":7,\"size\":3,\"owner\":{\"name\":\"me\"}}}");
            RequestBuilder builder = Pandora.getFactory().newRequest(server.url("/wrapped"));
            // The path steps into data before mapping, so the model is read from the inner object.
            builder.jsonPath.add("data");
            Model model = builder.build(Model.class).execute();
            assertEquals(7, model.id);
            // The JSON number 3 becomes a boxed Long.
            assertEquals(Long.valueOf(3), model.size);
            assertEquals("me", model.owner.name);
        }
    }

    @Test
    public void redirectsErrorsAndUnsupportedTargets() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/hop1", 302, new byte[0], "Location", server.url("/hop2"));
            server.reply("/hop2", 302, new byte[0], "Location", server.url("/end"));
            server.reply("/end", "done");
            server.reply("/relative", 302, new byte[0], "Location", "/end");
            server.reply("/loop", 302, new byte[0], "Location", server.url("/loop"));
            server.reply("/missing", 404, "gone".getBytes());
            server.reply("/bad", "not json");
            assertEquals("done", Pandora.getFactory().newRequest(server.url("/hop1")).build(String.class).execute());
            // A relative Location is resolved against the requesting server.
            assertEquals("done", Pandora.getFactory().newRequest(server.url("/relative")).build(String.class).execute());
            assertNull(Pandora.getFactory().newRequest(server.url("/loop")).build(String.class).execute());
            // The loop gives null after five requests to /loop, so redirects are capped there.
            assertEquals(5, server.requests.stream().filter("/loop"::equals).count());
            // A 404 gives null rather than its body.
            assertNull(Pandora.getFactory().newRequest(server.url("/missing")).build(String.class).execute());
            // A body that is not JSON gives null for a model target.
            assertNull(Pandora.getFactory().newRequest(server.url("/bad")).build(Model.class).execute());
        }
        try {
            // An unsupported target type fails at build, before any request is sent.
            Pandora.getFactory().newRequest("http://127.0.0.1/").build(Integer.class);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}

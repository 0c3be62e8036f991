package com.aigestudio.pandora;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
        @JsonField(jsonName = "full_name")
        public String name;
        public Item owner;
        public String[] tags;
        public Item[] items;
    }

    @Test
    public void getIntoStringSendsParamsAndHeaders() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/hello", "hi there");
            String body = Pandora.getFactory().newRequest(server.url("/hello"))
                    .addParam("a", "1").addHeader("X-Test", "yes").build(String.class).execute();
            assertEquals("hi there", body);
            assertEquals("/hello?a=1", server.requests.get(0));
            assertTrue(server.userAgents.get(0).startsWith("Pandora"));
        }
    }

    @Test
    public void getIntoJsonModel() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/model", "{\"id\":7,\"full_name\":\"Tips\",\"owner\":{\"name\":\"me\"},"
                    + "\"tags\":[\"a\",\"b\"],\"items\":[{\"name\":\"x\"},{\"name\":\"y\"}]}");
            Model model = Pandora.getFactory().newRequest(server.url("/model")).build(Model.class).execute();
            assertEquals(7, model.id);
            assertEquals("Tips", model.name);
            assertEquals("me", model.owner.name);
            assertArrayEquals(new String[]{"a", "b"}, model.tags);
            assertEquals("y", model.items[1].name);
        }
    }

    @Test
    public void redirectsErrorsAndUnsupportedTargets() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.reply("/hop1", 302, new byte[0], "Location", server.url("/hop2"));
            server.reply("/hop2", 302, new byte[0], "Location", server.url("/end"));
            server.reply("/end", "done");
            server.reply("/loop", 302, new byte[0], "Location", server.url("/loop"));
            server.reply("/missing", 404, "gone".getBytes());
            server.reply("/bad", "not json");
            assertEquals("done", Pandora.getFactory().newRequest(server.url("/hop1")).build(String.class).execute());
            assertNull(Pandora.getFactory().newRequest(server.url("/loop")).build(String.class).execute());
            assertEquals(5, server.requests.stream().filter("/loop"::equals).count());
            assertNull(Pandora.getFactory().newRequest(server.url("/missing")).build(String.class).execute());
            assertNull(Pandora.getFactory().newRequest(server.url("/bad")).build(Model.class).execute());
        }
        try {
            Pandora.getFactory().newRequest("http://127.0.0.1/").build(Integer.class);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}

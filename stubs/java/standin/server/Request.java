// Part of the stand-in backend server (see StandInServer): one parsed HTTP request with its
// query, url-encoded form fields and multipart parts.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {

    /** One uploaded file of a multipart request. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Part(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** The path without the leading "/". */
    public String path;
    public final Map<String, String> params = new HashMap<>();
    /** Every value of each form or query name, in order (a form may repeat a name; params keeps the last). */
    public final Map<String, List<String>> values = new HashMap<>();
    public final List<Part> files = new ArrayList<>();

    static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        r.path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        r.parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = StandInServer.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            r.parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            r.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            r.params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    public String token() {
        String token = params.get("loginToken");
        return token != null ? token : params.get("token");
    }

    public String get(String name) {
        return params.get(name);
    }

    public int getInt(String name, int def) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        return (int) Double.parseDouble(v);
    }

    /** All values sent under the name (none: an empty list). */
    public List<String> getAll(String name) {
        return values.containsKey(name) ? values.get(name) : new ArrayList<String>();
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String section : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.add(new Part(name, fileName, bytes));
            } else if (name != null) {
                put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void put(String name, String value) {
        params.put(name, value);
        if (!values.containsKey(name)) {
            values.put(name, new ArrayList<String>());
        }
        values.get(name).add(value);
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}

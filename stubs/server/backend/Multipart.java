/*
 * Part of the backend stand-in (see BackendServer): reads a multipart/form-data body, as OkHttp's
 * MultipartBody sends it, into the request's fields and files.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Multipart {
    private Multipart() {
    }

    /**
     * Only the name and filename attributes of each part are read: a part's own Content-Type is
     * dropped, a part with no name is skipped, and CRLF line ends are expected, as OkHttp's
     * MultipartBody writes them.
     */
    static void parse(byte[] body, String contentType, BackendServer.Request request) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    request.files.put(name, new BackendServer.Upload(fileName, content));
                } else {
                    request.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        String marker = key + "=\"";
        int at = headers.indexOf(marker);
        // the attribute follows a ';' (with or without a space), not a longer name ending in key
        while (at > 0 && headers.charAt(at - 1) != ';' && headers.charAt(at - 1) != ' ') {
            at = headers.indexOf(marker, at + 1);
        }
        if (at <= 0) {
            return null;
        }
        int from = at + marker.length();
        int end = headers.indexOf('"', from);
        return end < 0 ? null : headers.substring(from, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

/** Volley's HttpHeaderParser, with the charset lookup that takes its own default. */
public class HeaderParser extends HttpHeaderParser {
    public static String parseCharsetOrDefault(Map<String, String> headers, String defaultCharset) {
        return parseCharset(headers, defaultCharset);
    }
}

package ca.syberia.util;

public class UrlUtil {
    public static final String COLON = ":";
    public static final String SLASH = "/";
    public static final char SLASH_CHAR = SLASH.charAt(0);
    public static final String HTTP_PREFIX = "http://";
    public static final int HTTP_DEFAULT_PORT = 80;
    public static final int HTTP_PREFIX_LENGTH = HTTP_PREFIX.length();
    public static final String FILE_PREFIX = "file://";

    public static boolean isHttpUrl(String url) {
        return url.startsWith(HTTP_PREFIX);
    }

    public static boolean isFileUrl(String url) {
        return url.startsWith(FILE_PREFIX);
    }

    public static String getHost(String url) {
        StringBuilder builder = new StringBuilder(url);

        if (isHttpUrl(url))
            builder.delete(0, HTTP_PREFIX.length());

        int portIndex = builder.lastIndexOf(COLON);
        if (portIndex > 0)
            builder.delete(portIndex, builder.length());
        else if (builder.charAt(builder.length() - 1) == SLASH_CHAR)
            builder.delete(builder.length() - 1, builder.length());

        return builder.toString();
    }

    public static int parsePort(String url, int defaultPort) {
        int portIndex = url.lastIndexOf(COLON);
        if (portIndex != -1) {
            int endIndex = url.indexOf(SLASH, portIndex);
            if (endIndex == -1 || endIndex < portIndex)
                endIndex = url.length();
            try {
                return Integer.parseInt(url.substring(portIndex + 1, endIndex));
            } catch(NumberFormatException exception) {
                return defaultPort;
            }
        }
        return defaultPort;
    }

    /**
     * Adds trailing '/' if necessary
     *
     * @param url URL to normalize
     *
     * @return normalized url value
     */
    public static String normalizeUrl(String url) {
        String result = url;

        if (!isHttpUrl(result))
            result = HTTP_PREFIX + url;

        if (result.charAt(result.length() - 1) != SLASH_CHAR)
            result += SLASH_CHAR;

        return result;
    }

    public static String withPortString(String url, String port) throws NumberFormatException {
        return withPort(url, Integer.parseInt(port));
    }

    public static String withPort(String url, int port) {
        int colonIndex = url.indexOf(COLON, isHttpUrl(url) ? HTTP_PREFIX_LENGTH : 0);
        String result;

        if (colonIndex == -1) {
            int last = url.indexOf(SLASH, isHttpUrl(url) ? HTTP_PREFIX_LENGTH : 0);
            if (last == -1)
                last = url.length();
            result = url.substring(0, last) + ":" + port + url.substring(last);
        } else {
            // When a port is already present, everything after its colon is replaced, so any path
            // is dropped.
            result = url.substring(0, colonIndex + 1) + port;
        }

        return normalizeUrl(result);
    }

    public static String buildHttpUrl(String host, int port) {
        return HTTP_PREFIX + host + (port == HTTP_DEFAULT_PORT ? "" : ":" + port);
 }

    private UrlUtil() {}
}

package unnamed;

public class ApiUrls {
    /** The shop's site; the system property osw.site points the app at another one. */
    private static String site() {
        return System.getProperty("osw.site", "https://www.retail.example");
    }

    public static String buildApiUrl(String data, String params) {
      // Only spaces in params become %20. data is appended unchanged.
      return site() + "/api/" + data + params.replace(" ", "%20");
    }

    public static String buildSiteUrl(String data) {
        return site() + data;
    }
}

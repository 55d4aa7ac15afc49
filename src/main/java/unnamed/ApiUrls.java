package unnamed;

public class ApiUrls {
    /** The shop's site; the system property osw.site points the app at another one. */
    private static String site() {
        return System.getProperty("osw.site", "https://www.retail.example");
    }

    public static String buildApiUrl(String path, String params) {
      // Only spaces in params become %20. path is appended unchanged.
      return site() + "/api/" + path + params.replace(" ", "%20");
    }

    public static String buildSiteUrl(String path) {
        return site() + path;
    }
}

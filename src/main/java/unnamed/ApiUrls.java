package unnamed;

public class ApiUrls {

    public static String buildApiUrl(String data, String params) {
      // Only spaces in params become %20. data is appended unchanged.
      return "https://www.retail.example/api/" + data + params.replace(" ", "%20");
    }

    public static String buildSiteUrl(String data) {
        return "https://www.retail.example" + data;
    }
}

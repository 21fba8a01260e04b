package app.video2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// Checks host names with the platform's default verifier.
public class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String str, SSLSession sSLSession) {
        // A null host or session fails without consulting the default verifier.
        if (str == null || sSLSession == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}

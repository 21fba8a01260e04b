/* Stand-in: the outside sites the app reads (www.dailymotion.com's video JSON, player.vimeo.com's
   player page, www.instagram.com's post pages, api.dailymotion.com's channel lists, and the
   channels.example ad list), answering on this machine. Their pages and lists are computed from a
   local media folder, named by the system property standin.media:
     <id>.mp4 / <id>.jpg        a Dailymotion video, or an Instagram post (video, else image)
     <id>-<quality>.mp4         a Vimeo stream of that quality
     <channel>/<id>.mp4         a video of a Dailymotion channel (fun, music, sport, lifestyle)
   and each file itself is served under /media/ of every host. The ad list is an ad service: it is
   always empty. The JVM setting jdk.net.hosts.file points the hosts here; HTTPS uses the
   certificate in the keystore named by standin.keystore (password changeit). */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class SiteServer {

    /** Serves HTTPS on 443 and HTTP on 80; a server of this JVM already serving them is kept. */
    public static void start() throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", SiteServer::handle);
            https.start();
            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
            http.createContext("/", SiteServer::handle);
            http.start();
        } catch (BindException alreadyServing) {
            // The handlers read the media folder on each request, so the running server serves it.
        }
    }

    static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    static File media() {
        return new File(System.getProperty("standin.media", "media"));
    }

    static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String base = "https://" + host;
        Matcher m;
        if (path.startsWith("/media/")) {
            File file = new File(media(), path.substring("/media/".length()));
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found");
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type(file.getName()));
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } else if (host.equals("www.dailymotion.com") && (m = Pattern.compile("^/json/video/([^/?]+)").matcher(path)).find()) {
            String id = m.group(1);
            String stream = new File(media(), id + ".mp4").isFile() ? quote(base + "/media/" + id + ".mp4") : "null";
            send(exchange, 200, "application/json", "{\"title\":" + quote(id) + ",\"stream_h264_sd_url\":" + stream + "}");
        } else if (host.equals("player.vimeo.com") && (m = Pattern.compile("^/video/(\\d+)").matcher(path)).find()) {
            String id = m.group(1);
            StringBuilder streams = new StringBuilder();
            File[] files = media().listFiles((dir, name) -> name.matches(id + "-[^.]+\\.mp4"));
            for (int i = 0; files != null && i < files.length; i++) {
                String name = files[i].getName();
                String quality = name.substring(id.length() + 1, name.length() - 4);
                streams.append(i > 0 ? "," : "").append("{\"mime\":\"video/mp4\",\"url\":").append(quote(base + "/media/" + name))
                        .append(",\"quality\":").append(quote(quality)).append("}");
            }
            String config = files == null || files.length == 0 ? "{}" : "{\"video\":{\"title\":" + quote(id)
                    + ",\"thumbs\":{\"base\":" + quote(base + "/media/" + id + ".jpg") + "}},\"request\":{\"files\":{\"progressive\":["
                    + streams + "]},\"lang\":\"en\"}}";
            send(exchange, 200, "text/html", "<html><body><script>var config = " + config + ";</script></body></html>");
        } else if (host.equals("www.instagram.com") && (m = Pattern.compile("^/p/([^/]+)").matcher(path)).find()) {
            String id = m.group(1);
            String meta = "";
            if (new File(media(), id + ".mp4").isFile()) {
                meta = "<meta property=\"og:video\" content=\"" + base + "/media/" + id + ".mp4\">";
            } else if (new File(media(), id + ".jpg").isFile()) {
                meta = "<meta property=\"og:image\" content=\"" + base + "/media/" + id + ".jpg\">";
            }
            send(exchange, 200, "text/html", "<html><head>" + meta + "</head><body>" + id + "</body></html>");
        } else if (host.equals("api.dailymotion.com") && (m = Pattern.compile("^/channel/([^/]+)/videos").matcher(path)).find()) {
            String channel = m.group(1);
            StringBuilder list = new StringBuilder();
            File[] files = new File(media(), channel).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                String id = files[i].getName().replaceFirst("\\.[^.]*$", "");
                list.append(i > 0 ? "," : "").append("{\"channel\":").append(quote(channel)).append(",\"id\":").append(quote(id))
                        .append(",\"title\":").append(quote(id.replace('_', ' '))).append(",\"thumbnail_480_url\":")
                        .append(quote("https://www.dailymotion.com/media/" + channel + "/" + files[i].getName())).append("}");
            }
            send(exchange, 200, "application/json", "{\"list\":[" + list + "]}");
        } else if (host.equals("channels.example") && path.endsWith("/androidcustomadsapi.php")) {
            send(exchange, 200, "application/json", "[]");
        } else {
            // Any other host or path gets a 200 page naming it, where the real sites answer
            // unknown pages with an error status.
            send(exchange, 200, "text/html", "<html><head><title>" + host + "</title></head><body>" + host + path + "</body></html>");
        }
    }

    static String type(String name) {
        return name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

/*
 * Blocking HTTP GET helpers built on HttpURLConnection, returning the body as text, as parsed JSON
 * or as raw bytes. Failures print a stack trace and yield null instead of throwing, so every
 * caller must check for null. Because the calls block, the callers shown run them on background
 * threads.
 */
package game.ui.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    public static String get(String url) {
        String result = null;
        try {
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/5.0");
            con.connect();
            int responseCode;
            // Any status other than 200 leaves result null without reading the body.
            if ((responseCode = con.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                // request successful

                BufferedReader in = new BufferedReader(
                        new InputStreamReader(con.getInputStream()));
                String inputLine;
                StringBuffer response = new StringBuffer();

                // readLine strips line terminators and the lines are appended without them, so a
                // multi-line body comes back joined into one line.
                while ((inputLine = in.readLine()) != null) {
                    response.append(inputLine);
                }
                in.close();
                result = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static JsonValue getJson(String url) {
        String body = get(url);
        // Logs the URL and the body (or "null") under an empty tag before parsing.
        Gdx.app.log("", url);
        Gdx.app.log("", String.valueOf(body));

        if (body == null)
            return null;
        JsonReader jsonReader = new JsonReader();
        try {
            return jsonReader.parse(body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] getBytes(String url) {
        try {
            URL obj = new URL(url);
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();
            con.addRequestProperty("User-Agent", "Mozilla/5.0");
            con.connect();

            // No status check here; getInputStream throws on error statuses, which lands in the
            // catch and returns null.
            InputStream is = con.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            int n;
            byte[] buff = new byte[1024];
            // Copies in 1024-byte chunks until read reports end of stream with -1.
            while ((n = is.read(buff, 0, 1024)) != -1)
                bos.write(buff, 0, n);

            bos.flush();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

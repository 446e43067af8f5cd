package app.game.core.codec;

import com.badlogic.gdx.utils.Base64Coder;

/** Asset bytes may be shipped as Base64 text; this tells such data apart and turns it back into the raw file. */
public class ByteCodec {

    public static boolean isEncoded(byte[] data) {
        if (data.length == 0) return false;
        for (byte c : data) {
            boolean base64 = (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9')
                    || c == '+' || c == '/' || c == '=' || c == '\r' || c == '\n';
            if (!base64) return false;
        }
        return true;
    }

    public static byte[] decode(byte[] data) {
        return Base64Coder.decodeLines(new String(data, java.nio.charset.StandardCharsets.US_ASCII));
    }
}

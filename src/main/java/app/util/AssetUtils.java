/*
 * Reads a whole text asset as UTF-8 and returns its lines joined end to end, so an asset holding
 * "a", newline, "b" comes back as "ab". A read failure is rethrown as an unchecked
 * RuntimeException whose message carries the original exception's text.
 */
package app.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class AssetUtils {

    private  final static  Map cache = new HashMap<String, String>() {
    };
    /**
     * Reads a text file from assets, joining its lines without separators.
     */
    public static String readAssetText(final Context context, final String path) throws IOException {

        StringBuilder sb = new StringBuilder();

        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            // readLine strips each line terminator and nothing is appended in its place, so line
            // boundaries are lost in the result.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            // Closing the InputStreamReader also closes the asset stream beneath it; the
            // BufferedReader holds no other resource.
            reader.close();
        } catch (IOException e) {
            if (reader != null) {
                reader.close();
            }
            // The IOException becomes a RuntimeException even though the method declares
            // IOException; only the cause's text survives, not the cause object. If the close
            // above itself throws, that IOException escapes instead.
            throw new RuntimeException("readAssetConfigJson error:" + e);
        }
        return sb.toString();
    }
}

package app.torrira.fdmanager;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    public static String loadJSONFromAsset(Context context) {
        String json = "";

        // Reads currencies.json from assets as UTF-8; the reader and the asset stream are closed
        // at the end.
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(context.getAssets().open("currencies.json"),
                        StandardCharsets.UTF_8))) {

            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined without their line breaks.
                json += line;
            }
        } catch (IOException e) {
            // On a read error, the text read so far is returned, possibly empty.
            e.printStackTrace();
        }

        return json;
    }
}

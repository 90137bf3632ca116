package app.sdk.internal.support.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Reads a plug-in list from an asset: one XML entry a line. */
public final class ConfigParser {

    private ConfigParser() {
    }

    public static List<String> loadRemoteIdentifier(Context context, String assetName) throws IOException {
        List<String> entries = new ArrayList<>();
        if (assetName == null || assetName.isEmpty()) {
            return entries;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    entries.add(line.trim());
                }
            }
        }
        return entries;
    }
}

package appruntime.platform.core.util.helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** Reads a config asset that holds one XML entry per line. */
public final class ConfigParser {

    private ConfigParser() {
    }

    public static List<String> loadEntries(Context context, String file) throws IOException {
        List<String> entries = new ArrayList<>();
        if (TextUtils.isEmpty(file)) {
            return entries;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(file), "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (!line.trim().isEmpty()) {
                    entries.add(line.trim());
                }
            }
        }
        return entries;
    }
}

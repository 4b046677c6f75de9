package isaac.aniceta.coderph.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps one text in an app-private file of the given name.
 */
public class JsonFileStorage {
    public final Context context;
    public final String name;

    public JsonFileStorage(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void save(String text) throws IOException {
        try (FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Returns "" when the file is missing or unreadable.
     */
    public String read() {
        try (FileInputStream in = context.openFileInput(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

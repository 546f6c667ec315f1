/*
 * Copies the whole stream into memory until read returns -1, then closes it even when reading
 * throws.
 */
package com.camera.mi9.function.main.effect.io.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads an effect's text file (its parameters or shader) whole. */
public class StreamReader {
    public static String readString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding happens once at the end, so a multi-byte character split across two reads
            // is still decoded whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

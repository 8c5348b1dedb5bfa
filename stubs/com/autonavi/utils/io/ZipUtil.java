// Stand-in for the map app framework's zip helper (com.autonavi.utils.io.ZipUtil): packs one file
// into a zip archive.
package com.autonavi.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

    /**
     * Writes source into target as one entry named entryName, or the source's name when null.
     */
    public static void compress(File source, File target, String entryName) throws IOException {
        try (InputStream in = new FileInputStream(source);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
            out.putNextEntry(new ZipEntry(entryName == null ? source.getName() : entryName));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
        }
    }
}

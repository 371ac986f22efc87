/*
 * Reads a whole file into one byte array with Files.readAllBytes; any read failure reaches the
 * caller as IOException.
 */
package com.beltera.mcs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a whole file.
 */
public final class FileReader2 {

    private FileReader2() {
    }

    public static byte[] readBytes(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}

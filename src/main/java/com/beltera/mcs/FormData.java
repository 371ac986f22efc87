package com.beltera.mcs;

/**
 * Parts of a multipart request.
 */
public class FormData {

    /** One part: its file name, content type and bytes. */
    public static class FormEntry {
        private final String fileName;
        private final String contentType;
        private final byte[] data;

        public FormEntry(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }

        public String getFileName() {
            return fileName;
        }

        public String getContentType() {
            return contentType;
        }

        public byte[] getData() {
            return data;
        }
    }
}

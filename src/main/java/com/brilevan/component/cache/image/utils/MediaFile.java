package com.brilevan.component.cache.image.utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 根据文件扩展名判断媒体文件类型
 */
public class MediaFile {

    // 视频类型
    private static final int FILE_TYPE_MP4 = 21;
    private static final int FILE_TYPE_M4V = 22;
    private static final int FILE_TYPE_3GPP = 23;
    private static final int FILE_TYPE_3GPP2 = 24;
    private static final int FILE_TYPE_WMV = 25;
    private static final int FILE_TYPE_ASF = 26;
    private static final int FILE_TYPE_MKV = 27;
    private static final int FILE_TYPE_MP2TS = 28;
    private static final int FILE_TYPE_AVI = 29;
    private static final int FILE_TYPE_WEBM = 30;
    private static final int FILE_TYPE_FLV = 31;
    private static final int FILE_TYPE_QT = 32;
    private static final int FILE_TYPE_MPEG = 33;
    private static final int FIRST_VIDEO_FILE_TYPE = FILE_TYPE_MP4;
    private static final int LAST_VIDEO_FILE_TYPE = FILE_TYPE_MPEG;

    public static class MediaFileType {
        public final int fileType;

        MediaFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    private static final HashMap<String, MediaFileType> sFileTypeMap = new HashMap<String, MediaFileType>();

    static {
        addFileType("MP4", FILE_TYPE_MP4);
        addFileType("M4V", FILE_TYPE_M4V);
        addFileType("3GP", FILE_TYPE_3GPP);
        addFileType("3GPP", FILE_TYPE_3GPP);
        addFileType("3G2", FILE_TYPE_3GPP2);
        addFileType("3GPP2", FILE_TYPE_3GPP2);
        addFileType("WMV", FILE_TYPE_WMV);
        addFileType("ASF", FILE_TYPE_ASF);
        addFileType("MKV", FILE_TYPE_MKV);
        addFileType("TS", FILE_TYPE_MP2TS);
        addFileType("AVI", FILE_TYPE_AVI);
        addFileType("WEBM", FILE_TYPE_WEBM);
        addFileType("FLV", FILE_TYPE_FLV);
        addFileType("MOV", FILE_TYPE_QT);
        addFileType("MPG", FILE_TYPE_MPEG);
        addFileType("MPEG", FILE_TYPE_MPEG);
    }

    private static void addFileType(String extension, int fileType) {
        sFileTypeMap.put(extension, new MediaFileType(fileType));
    }

    /**
     * Returns null for a path without a known media extension.
     */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int lastDot = path.lastIndexOf('.');
        if (lastDot < 0 || lastDot < path.lastIndexOf('/')) {
            return null;
        }
        return sFileTypeMap.get(path.substring(lastDot + 1).toUpperCase(Locale.ROOT));
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType >= FIRST_VIDEO_FILE_TYPE && fileType <= LAST_VIDEO_FILE_TYPE;
    }
}

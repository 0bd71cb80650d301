/*
 * Classifies a path by its file extension. The text after the last dot is matched,
 * case-insensitively, against a fixed set of video extensions. A match yields a MediaFileType
 * carrying the video code, which isVideoFileType recognises, and anything else yields null.
 */
package com.brilevan.component.cache.image.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 根据文件扩展名判断媒体文件类型
 */
public class MediaFile {

    // 视频类型
    private static final int FILE_TYPE_VIDEO = 21;

    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<String>(Arrays.asList(
            "MP4", "M4V", "3GP", "3GPP", "3G2", "3GPP2", "WMV", "ASF", "MKV", "TS", "AVI", "WEBM",
            "FLV", "MOV", "MPG", "MPEG"));

    public static class MediaFileType {
        public final int fileType;

        MediaFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    /**
     * Returns null for a path without a known media extension.
     */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int lastDot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name: "a.b/c" has its dot at 1 and
        // its slash at 3, so it has no extension.
        if (lastDot < 0 || lastDot < path.lastIndexOf('/')) {
            return null;
        }
        // Locale.ROOT keeps the upper-casing the same in every locale, so "clip.mp4" gives "MP4"
        // and matches.
        String extension = path.substring(lastDot + 1).toUpperCase(Locale.ROOT);
        return VIDEO_EXTENSIONS.contains(extension) ? new MediaFileType(FILE_TYPE_VIDEO) : null;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }
}

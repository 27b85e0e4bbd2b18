package com.dorreza.primarylibrary.commentlibrary.engin.commentnet.download;

/**
 * The state of one download: bytes received so far (progress) of the whole (total; 0 while the
 * size is unknown), and where the file is saved.
 */
public class DownloadInfo {
    public String url;
    public String filePath;
    public long total;
    public long progress;
}

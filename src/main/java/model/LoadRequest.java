/*
 * Holds the URL to download, the file name to save it under and a title, copied from the
 * constructor's arguments and only read afterward.
 */
package model;

/**
 * A file to download, and the notification shown meanwhile.
 */
public class LoadRequest {
    private String url;
    private String fileName;
    private String title;

    public LoadRequest(int id, String url, String fileName, String title, String description, int progress, boolean completed) {
        this.url = url;
        this.fileName = fileName;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }
}

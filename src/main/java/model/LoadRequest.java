package model;

/**
 * A file to download, and the notification shown meanwhile.
 */
public class LoadRequest {
    private int id;
    private String url;
    private String fileName;
    private String title;
    private String description;
    private int progress;
    private boolean completed;

    public LoadRequest(int id, String url, String fileName, String title, String description, int progress, boolean completed) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.title = title;
        this.description = description;
        this.progress = progress;
        this.completed = completed;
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

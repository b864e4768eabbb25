/*
 * One class holds two shapes: a yoga type with its activity, and a video with name, description
 * and URL. The constructor used decides which fields stay null or 0.
 */
package app.model;

/**
 * A yoga type (with its activity) or a yoga video of it.
 */
public class YogaItem {
    private int id;
    private String typeName;
    private int activityId;
    private String activityName;
    private String name;
    private String description;
    private String youtubeUrl;

    /**
     * The video form: typeName and activityName stay null and activityId stays 0.
     */
    public YogaItem(int id, String name, String description, String youtubeUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.youtubeUrl = youtubeUrl;
    }

    /**
     * Chains to the four-argument constructor for the type fields, then sets the video fields, so
     * all seven are filled.
     */
    public YogaItem(int id, String typeName, int activityId, String activityName, String name, String description, String youtubeUrl) {
        this(id, typeName, activityId, activityName);
        this.name = name;
        this.description = description;
        this.youtubeUrl = youtubeUrl;
    }

    /**
     * The type form: name, description and youtubeUrl stay null.
     */
    public YogaItem(int id, String typeName, int activityId, String activityName) {
        this.id = id;
        this.typeName = typeName;
        this.activityId = activityId;
        this.activityName = activityName;
    }

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }
}

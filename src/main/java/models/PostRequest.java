/*
 * Describes a new channel post and turns it into maps. The shorter constructor sets the text, five
 * counts, post time, four lists and media type. The longer one calls it and then adds the channel
 * name, user id and channel author. build() puts only the first group into a new map, and
 * buildForUpload() starts from build() and adds the second group.
 */
package models;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A new channel post: its text, counts, media and languages, as stored (build) and as sent for review (buildForUpload).
 */
public class PostRequest {
    private String text;
    private int likeCount;
    private int commentCount;
    private int shareCount;
    private int viewCount;
    private int reportCount;
    private String postTime;
    private List imageKeys;
    private List videoIds;
    private List languages;
    private List captions;
    private int mediaType;
    private String channelName;
    private String userId;
    private String channelAuthor;

    /**
     * Leaves channelName, userId and channelAuthor null, so buildForUpload on such a request puts
     * those three keys in with null values.
     */
    public PostRequest(String text, int likeCount, int commentCount, int shareCount, int viewCount, int reportCount, String postTime, List imageKeys, List videoIds, List languages, List captions, int mediaType) {
        this.text = text;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.viewCount = viewCount;
        this.reportCount = reportCount;
        this.postTime = postTime;
        this.imageKeys = imageKeys;
        this.videoIds = videoIds;
        this.languages = languages;
        this.captions = captions;
        this.mediaType = mediaType;
    }

    public PostRequest(String text, int likeCount, int commentCount, int shareCount, int viewCount, int reportCount, String postTime, List imageKeys, List videoIds, List languages, List captions, int mediaType, String channelName, String userId, String channelAuthor) {
        this(text, likeCount, commentCount, shareCount, viewCount, reportCount, postTime, imageKeys, videoIds, languages, captions, mediaType);
        this.channelName = channelName;
        this.userId = userId;
        this.channelAuthor = channelAuthor;
    }

    public Map<String, Object> build() {
        Map<String, Object> map = new HashMap<>();
        map.put("text", text);
        // Counts and mediaType are boxed as Integer values in the map.
        map.put("likeCount", likeCount);
        map.put("commentCount", commentCount);
        map.put("shareCount", shareCount);
        map.put("viewCount", viewCount);
        map.put("reportCount", reportCount);
        map.put("postTime", postTime);
        // The lists go in as the same objects, not copies, so later changes to them show in the
        // map too.
        map.put("imageKeys", imageKeys);
        map.put("videoIds", videoIds);
        map.put("languages", languages);
        map.put("captions", captions);
        map.put("mediaType", mediaType);
        return map;
    }
    
    public Map<String, Object> buildForUpload() {
        Map<String, Object> map = build();
        map.put("channelName", channelName);
        map.put("userId", userId);
        map.put("channelAuthor", channelAuthor);
        // The upload map has fifteen keys: the twelve from build plus these three.
        return map;
    }
}

/*
 * Holds one comment on a post together with its reply, the names and media ids of both channels, a
 * like count and a muted flag. Times are kept as strings and passed through unchanged. Several
 * fields can be set but have no getter: the reply time, the like count and the reply channel's
 * name and media id. For these, toMap is the only way their values leave the object.
 */
package models;

import java.util.HashMap;
import java.util.Map;

/**
 * A comment on a channel post, with the owner's reply.
 */
public class Comment {
    private String userId;
    private String commentText;
    private String commentTime;
    private String replyText;
    private String replyTime;
    private int likeCount;
    private String channelName;
    private String channelMediaId;
    private String replyChannelName;
    private String replyChannelMediaId;
    private boolean muted;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getReplyText() {
        return replyText;
    }

    public void setReplyText(String replyText) {
        this.replyText = replyText;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelMediaId() {
        return channelMediaId;
    }

    public void setChannelMediaId(String channelMediaId) {
        this.channelMediaId = channelMediaId;
    }

    public void setReplyChannelName(String replyChannelName) {
        this.replyChannelName = replyChannelName;
    }

    public void setReplyChannelMediaId(String replyChannelMediaId) {
        this.replyChannelMediaId = replyChannelMediaId;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /** The fields as they are stored with the post. */
    public Map<String, Object> toMap() {
        // A new HashMap is built on every call, so changing the returned map does not change this
        // comment.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("commentText", commentText);
        map.put("commentTime", commentTime);
        map.put("replyText", replyText);
        map.put("replyTime", replyTime);
        // likeCount goes in boxed as an Integer; unset string fields go in as null values rather
        // than being left out.
        map.put("likeCount", likeCount);
        map.put("channelName", channelName);
        map.put("channelMediaId", channelMediaId);
        map.put("replyChannelName", replyChannelName);
        map.put("replyChannelMediaId", replyChannelMediaId);
        // muted is not in the map, so the muted state stays with this object and is not part of
        // what toMap hands on.
        return map;
    }
}

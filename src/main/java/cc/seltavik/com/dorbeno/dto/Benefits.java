/*
 * A plain holder of a text and an image reference for one benefit, with no checks; both stay null
 * until set.
 */
package cc.seltavik.com.dorbeno.dto;

/**
 * A health benefit of a base ingredient (benefits_tips), with its image.
 */
public class Benefits {
    private String text;
    private String image;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}

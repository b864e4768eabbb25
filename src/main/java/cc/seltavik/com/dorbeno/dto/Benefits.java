package cc.seltavik.com.dorbeno.dto;

/**
 * A benefit of premium, with its image.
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

/*
 * A guide page holding its title, text and image, all set once in the constructor; the image is a
 * decoded Bitmap held in memory.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * A page of the know-how guide.
 */
public class KnowHowItem {
    private String title;
    private String text;
    private Bitmap image;

    public KnowHowItem(String title, String text, Bitmap image) {
        this.title = title;
        this.text = text;
        this.image = image;
    }

    public Bitmap getImage() {
        return image;
    }
}

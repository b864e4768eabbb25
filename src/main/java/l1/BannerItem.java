package l1;

/**
 * A banner shown on the home screen.
 */
public class BannerItem {
}

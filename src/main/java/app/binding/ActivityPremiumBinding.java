/*
 * Binds the purchase screen directly on StaticLayoutBinding and holds its own final view fields
 * rather than passing them to an intermediate class. mapBindings fills a 12-slot array from
 * VIEW_ID_MAP. The private constructor copies each slot into a field before bindRoot runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_premium: the views that PremiumActivity uses, found by id. */
public class ActivityPremiumBinding extends StaticLayoutBinding {
    /**
     * Maps R.id values to slots 1 to 11. Slot 0 is not assigned here.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.remove_ads_card, 2);
        VIEW_ID_MAP.put(R.id.remove_ads_price, 3);
        VIEW_ID_MAP.put(R.id.remove_ads_button, 4);
        VIEW_ID_MAP.put(R.id.premium_card, 5);
        VIEW_ID_MAP.put(R.id.premium_price, 6);
        VIEW_ID_MAP.put(R.id.premium_button, 7);
        VIEW_ID_MAP.put(R.id.restore_button, 8);
        VIEW_ID_MAP.put(R.id.restore_icon, 9);
        VIEW_ID_MAP.put(R.id.restore_text, 10);
        VIEW_ID_MAP.put(R.id.blur_background, 11);
    }

    /**
     * Read from slot 0, the one slot VIEW_ID_MAP never assigns. It is cast to FrameLayout, so a
     * root of another type fails at that cast.
     */
    public final FrameLayout rootLayout;
    public final Toolbar toolbar;
    public final CardView removeAdsCard;
    public final TextView removeAdsPrice;
    public final Button removeAdsButton;
    public final CardView premiumCard;
    public final TextView premiumPrice;
    public final Button premiumButton;
    /**
     * The restore control is typed as a LinearLayout rather than a Button, and its icon and text
     * are kept as separate fields.
     */
    public final LinearLayout restoreButton;
    public final ImageView restoreIcon;
    public final TextView restoreText;
    public final ImageView blurBackground;

    public ActivityPremiumBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private ActivityPremiumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fields are final, so each must be assigned in this constructor. super must come
        // first, which is why the array is built in the public constructor and passed in.
        super(bindingComponent, root, 0);
        this.rootLayout = (FrameLayout) bindings[0];
        this.toolbar = (Toolbar) bindings[1];
        this.removeAdsCard = (CardView) bindings[2];
        this.removeAdsPrice = (TextView) bindings[3];
        this.removeAdsButton = (Button) bindings[4];
        this.premiumCard = (CardView) bindings[5];
        this.premiumPrice = (TextView) bindings[6];
        this.premiumButton = (Button) bindings[7];
        this.restoreButton = (LinearLayout) bindings[8];
        this.restoreIcon = (ImageView) bindings[9];
        this.restoreText = (TextView) bindings[10];
        this.blurBackground = (ImageView) bindings[11];
        bindRoot(root);
    }
}

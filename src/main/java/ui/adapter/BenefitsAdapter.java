/*
 * Shows a list of benefit entries in a RecyclerView, alternating each row between a left-hand and
 * a right-hand layout of one shared item view. Binding a row fills the active side with the
 * entry's text and an image read from the app's assets, hides the other side and starts a slide
 * animation on the shown side. Tapping the text opens an alert dialog with that entry's text. The
 * image and imageName fields are scratch state that each bind overwrites, so they only hold values
 * from the most recently bound row.
 */
package ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.dto.Benefits;

import com.seltavik.cc.potatoRecipes.R;

import java.io.InputStream;
import java.util.ArrayList;

public class BenefitsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list; each element is cast to Benefits when read, so an element of another type throws
     * ClassCastException at bind or click time.
     */
    ArrayList benefits;
    Context context;
    Drawable image = null;
    String imageName = null;

    /**
     * Each item view holds both halves; only one of them is visible for a given row.
     */
    public static class BenefitsHolder extends RecyclerView.ViewHolder {
        TextView leftText;
        TextView rightText;
        RelativeLayout leftLayout;
        RelativeLayout rightLayout;
        ImageView leftImage;
        ImageView rightImage;

        public BenefitsHolder(View v) {
            super(v);
            leftText = v.findViewById(R.id.benefits_text_left);
            rightText = v.findViewById(R.id.benefits_text_right);
            leftLayout = v.findViewById(R.id.left_layout);
            rightLayout = v.findViewById(R.id.right_layout);
            leftImage = v.findViewById(R.id.left_image);
            rightImage = v.findViewById(R.id.right_image);
        }
    }

    public BenefitsAdapter(ArrayList benefits, Context context) {
        this.benefits = benefits;
        this.context = context;
    }

    /**
     * Both text click handlers show the same dialog with the tapped entry's text; the index is
     * captured when the row is bound.
     */
    private void onLeftTextClicked(int i, View v) {
        showMessageDialog(((Benefits)benefits.get(i)).getText());
    }

    private void onRightTextClicked(int i, View v) {
        showMessageDialog(((Benefits)benefits.get(i)).getText());
    }

    /**
     * Handler for the dialog's positive button; closing the dialog is its only action.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void startSlideAnimation(View v, int animId) {
        v.startAnimation(AnimationUtils.loadAnimation(context, animId));
    }

    private void showMessageDialog(String msg) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.ok_all_caps, (d, i) -> dismissDialog(d, i))
                .show();
    }

    public void bindBenefit(
            BenefitsHolder h, final int index) {
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0F, this.context.getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100.0F, this.context.getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Marks asset images as high-density sources so the decoder scales them to the screen's
        // density instead of using their pixels unscaled.
        options.inDensity = DisplayMetrics.DENSITY_HIGH;

        // Parity picks the side: indexes 0, 2, 4 use the left layout and 1, 3, 5 the right one.
        // Both visibilities are set on every bind because holders are reused, and a holder last
        // used for the other side would otherwise show both halves.
        if (index % 2 == 0) {
            h.leftText.setText(((Benefits)benefits.get(index)).getText());
            h.leftText.setOnClickListener(v -> onLeftTextClicked(index, v));
            h.rightLayout.setVisibility(View.INVISIBLE);
            h.leftLayout.setVisibility(View.VISIBLE);

            try {
                imageName = ((Benefits)benefits.get(index)).getImage();
                // Entries without an image name fall back to a default asset in the same folder.
                if (imageName == null) {
                    imageName = "default_benefit.png";
                }

                InputStream ims = this.context.getResources().getAssets().open("benefits_images/" + imageName);
                this.image = Drawable.createFromResourceStream(this.context.getResources(), null, ims, null, options);
                ims.close();
            } catch (Exception e) {
                e.printStackTrace();
                this.image = null;
            }

            h.leftImage.setImageDrawable(image);
            // The animation restarts each time the row is bound, including when it scrolls back
            // into view.
            startSlideAnimation(h.leftLayout, R.anim.slide_out_right);
        } else {
            h.rightText.setText(((Benefits)benefits.get(index)).getText());
            h.rightText.setOnClickListener(v -> onRightTextClicked(index, v));
            h.leftLayout.setVisibility(View.INVISIBLE);
            h.rightLayout.setVisibility(View.VISIBLE);

            try {
                this.imageName = ((Benefits)benefits.get(index)).getImage();
                if (this.imageName == null) {
                    this.imageName = "default_benefit.png";
                }

                InputStream ims = this.context.getResources().getAssets().open("benefits_images/" + this.imageName);
                this.image = Drawable.createFromResourceStream(this.context.getResources(), null, ims, null, options);
                ims.close();
            } catch (Exception e) {
                e.printStackTrace();
                this.image = null;
            }

            h.rightImage.setImageDrawable(image);
            startSlideAnimation(h.rightLayout, R.anim.slide_out_left);
        }
    }

    @Override
    public BenefitsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BenefitsHolder(LayoutInflater.from(context)
                .inflate(R.layout.one_item_benefits_list, null));
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBenefit((BenefitsHolder) holder, position);
    }
}

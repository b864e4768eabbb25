/*
 * Base class for the login screen binding: a subclass finds the views and passes them to the
 * protected constructor, which only stores them in final public fields. The fields cover the title
 * texts, the login option buttons and their layout, and a progress section. In that section each
 * of three steps pairs a ProgressBar with a status ImageView, next to a separate guestStepsLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of R.layout.activity_home_login that HomeLoginActivity uses; ActivityHomeLoginBinding finds them. */
public abstract class HomeLoginBinding extends StaticLayoutBinding {
    public final TextView appNameText;
    public final TextView trademarkText;
    public final TextView byText;
    public final TextView loginMessageText;
    public final LinearLayout loginOptionsLayout;
    public final Button primaryLoginButton;
    public final Button rememberLoginButton;
    public final Button guestLoginButton;
    public final Button skipLoginButton;
    public final LinearLayout loginProgressLayout;
    /**
     * Steps one, two and three each get a ProgressBar and a status ImageView as separate fields.
     */
    public final ProgressBar stepOneProgress;
    public final ImageView stepOneStatus;
    public final LinearLayout guestStepsLayout;
    public final ProgressBar stepTwoProgress;
    public final ImageView stepTwoStatus;
    public final ProgressBar stepThreeProgress;
    public final ImageView stepThreeStatus;

    /**
     * Subclasses must pass the views in this exact parameter order. Swapping two arguments of the
     * same type, such as two of the Buttons, still compiles but binds the wrong views to the
     * fields.
     */
    protected HomeLoginBinding(Object bindingComponent, View root, int localFieldCount,
            TextView appNameText,
            TextView trademarkText,
            TextView byText,
            TextView loginMessageText,
            LinearLayout loginOptionsLayout,
            Button primaryLoginButton,
            Button rememberLoginButton,
            Button guestLoginButton,
            Button skipLoginButton,
            LinearLayout loginProgressLayout,
            ProgressBar stepOneProgress,
            ImageView stepOneStatus,
            LinearLayout guestStepsLayout,
            ProgressBar stepTwoProgress,
            ImageView stepTwoStatus,
            ProgressBar stepThreeProgress,
            ImageView stepThreeStatus) {
        // The base constructor runs first, as Java requires, so no field here is set while it
        // runs.
        super(bindingComponent, root, localFieldCount);
        this.appNameText = appNameText;
        this.trademarkText = trademarkText;
        this.byText = byText;
        this.loginMessageText = loginMessageText;
        this.loginOptionsLayout = loginOptionsLayout;
        this.primaryLoginButton = primaryLoginButton;
        this.rememberLoginButton = rememberLoginButton;
        this.guestLoginButton = guestLoginButton;
        this.skipLoginButton = skipLoginButton;
        this.loginProgressLayout = loginProgressLayout;
        this.stepOneProgress = stepOneProgress;
        this.stepOneStatus = stepOneStatus;
        this.guestStepsLayout = guestStepsLayout;
        this.stepTwoProgress = stepTwoProgress;
        this.stepTwoStatus = stepTwoStatus;
        this.stepThreeProgress = stepThreeProgress;
        this.stepThreeStatus = stepThreeStatus;
    }
}

/*
 * Holds one public final reference to each of 35 views of a form layout, among them a CardView,
 * three EditText inputs, a submit Button, and a set of labels, icons and layout containers. The
 * class is abstract, so it exists only through a subclass. That subclass calls the protected
 * constructor with the three ViewDataBinding arguments followed by every view in declaration
 * order. The constructor forwards the base arguments to ViewDataBinding and then stores each view,
 * and the class adds no methods of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardFormBinding extends ViewDataBinding {

    /**
     * Fields are final and set only in the constructor, so the references never change after
     * construction, though any holder of the binding can still change the views they point to.
     */
    public final LinearLayout rootLayout;
    public final CardView cardView;
    public final LinearLayout formLayout;
    public final ImageView profileImage;
    public final ImageView coverImage;
    public final Button submitButton;
    public final LinearLayout buttonBar;
    public final TextView helperText;
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ImageView clearIcon;
    public final LinearLayout inputLayout;
    public final RelativeLayout passwordLayout;
    public final LinearLayout emailLayout;
    public final LinearLayout phoneLayout;
    public final LinearLayout addressLayout;
    public final LinearLayout cityLayout;
    public final LinearLayout zipLayout;
    public final LinearLayout countryLayout;
    public final LinearLayout notesLayout;
    public final TextView errorText;
    public final RelativeLayout dateLayout;
    public final RelativeLayout timeLayout;
    public final TextView titleLabel;
    public final TextView nameLabel;
    public final TextView emailLabel;
    public final TextView phoneLabel;
    public final TextView addressLabel;
    public final TextView notesLabel;
    /**
     * The three EditText inputs sit next to each other in the parameter list, so swapping
     * emailInput and phoneInput at a call site still compiles and leaves emailInput pointing at
     * the phone view.
     */
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final TextView firstHint;
    public final TextView secondHint;
    public final TextView thirdHint;

    /**
     * Parameters are positional and match the field order exactly: three base arguments, then 35
     * views, 38 in all. A null view is stored as given with no check, and it surfaces as a
     * NullPointerException only when that field is used.
     */
    protected CardFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout rootLayout,
            CardView cardView,
            LinearLayout formLayout,
            ImageView profileImage,
            ImageView coverImage,
            Button submitButton,
            LinearLayout buttonBar,
            TextView helperText,
            ImageView leadingIcon,
            ImageView trailingIcon,
            ImageView clearIcon,
            LinearLayout inputLayout,
            RelativeLayout passwordLayout,
            LinearLayout emailLayout,
            LinearLayout phoneLayout,
            LinearLayout addressLayout,
            LinearLayout cityLayout,
            LinearLayout zipLayout,
            LinearLayout countryLayout,
            LinearLayout notesLayout,
            TextView errorText,
            RelativeLayout dateLayout,
            RelativeLayout timeLayout,
            TextView titleLabel,
            TextView nameLabel,
            TextView emailLabel,
            TextView phoneLabel,
            TextView addressLabel,
            TextView notesLabel,
            EditText nameInput,
            EditText emailInput,
            EditText phoneInput,
            TextView firstHint,
            TextView secondHint,
            TextView thirdHint
    ) {
        // Java requires the superclass call first, so ViewDataBinding is initialised before any
        // view field is set, and any code run from the base constructor still sees these fields as
        // null.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.formLayout = formLayout;
        this.profileImage = profileImage;
        this.coverImage = coverImage;
        this.submitButton = submitButton;
        this.buttonBar = buttonBar;
        this.helperText = helperText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.clearIcon = clearIcon;
        this.inputLayout = inputLayout;
        this.passwordLayout = passwordLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
        this.cityLayout = cityLayout;
        this.zipLayout = zipLayout;
        this.countryLayout = countryLayout;
        this.notesLayout = notesLayout;
        this.errorText = errorText;
        this.dateLayout = dateLayout;
        this.timeLayout = timeLayout;
        this.titleLabel = titleLabel;
        this.nameLabel = nameLabel;
        this.emailLabel = emailLabel;
        this.phoneLabel = phoneLabel;
        this.addressLabel = addressLabel;
        this.notesLabel = notesLabel;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.firstHint = firstHint;
        this.secondHint = secondHint;
        // Every final field must be assigned before the constructor returns, so a new field needs
        // a matching parameter and assignment here or the class will not compile.
        this.thirdHint = thirdHint;
    }

}

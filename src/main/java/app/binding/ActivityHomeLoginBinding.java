/*
 * Finds the seventeen views of the login layout by id and passes them, cast, to HomeLoginBinding
 * in slot order. The layout has a block of title texts, a login_options_layout with four buttons
 * and a login_progress_layout of step indicators. guest_steps_layout sits between step one and
 * steps two and three, so the constructor receives step one, then the guest layout, then steps two
 * and three.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_home_login: finds the views of HomeLoginBinding by id. */
public class ActivityHomeLoginBinding extends HomeLoginBinding {
    /**
     * Each step's ProgressBar and status ImageView take neighbouring slots (11 and 12, 14 and 15,
     * 16 and 17), and the constructor passes them in that order.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.app_name_text, 1);
        VIEW_ID_MAP.put(R.id.trademark_text, 2);
        VIEW_ID_MAP.put(R.id.by_text, 3);
        VIEW_ID_MAP.put(R.id.login_message_text, 4);
        VIEW_ID_MAP.put(R.id.login_options_layout, 5);
        VIEW_ID_MAP.put(R.id.primary_login_button, 6);
        VIEW_ID_MAP.put(R.id.remember_login_button, 7);
        VIEW_ID_MAP.put(R.id.guest_login_button, 8);
        VIEW_ID_MAP.put(R.id.skip_login_button, 9);
        VIEW_ID_MAP.put(R.id.login_progress_layout, 10);
        VIEW_ID_MAP.put(R.id.step_one_progress, 11);
        VIEW_ID_MAP.put(R.id.step_one_status, 12);
        VIEW_ID_MAP.put(R.id.guest_steps_layout, 13);
        VIEW_ID_MAP.put(R.id.step_two_progress, 14);
        VIEW_ID_MAP.put(R.id.step_two_status, 15);
        VIEW_ID_MAP.put(R.id.step_three_progress, 16);
        VIEW_ID_MAP.put(R.id.step_three_status, 17);
    }

    public ActivityHomeLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 18 slots, 0 to 17: one above the highest slot in VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, VIEW_ID_MAP));
    }

    private ActivityHomeLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (LinearLayout) bindings[5],
                (Button) bindings[6],
                (Button) bindings[7],
                (Button) bindings[8],
                (Button) bindings[9],
                (LinearLayout) bindings[10],
                (ProgressBar) bindings[11],
                (ImageView) bindings[12],
                (LinearLayout) bindings[13],
                (ProgressBar) bindings[14],
                (ImageView) bindings[15],
                (ProgressBar) bindings[16],
                (ImageView) bindings[17]);
        bindRoot(root);
    }
}

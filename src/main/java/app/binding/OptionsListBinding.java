/*
 * Holds public final references to 104 views of a layout made of many rows: one LinearLayout root,
 * 49 RelativeLayout rows, 27 TextViews, 19 ImageViews, 5 CheckBoxes, one RadioGroup and two
 * RadioButtons. The abstract class exists only through a subclass, which passes the three
 * ViewDataBinding arguments and then all 104 views, in declaration order, to the protected
 * constructor. That constructor forwards the base arguments to ViewDataBinding and stores each
 * view. The class adds no methods, so every behaviour comes from ViewDataBinding or from code
 * reading the fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OptionsListBinding extends ViewDataBinding {

    /**
     * Every field is final and set once in the constructor, so references cannot be swapped later,
     * although the views remain mutable through the binding.
     */
    public final LinearLayout rootLayout;
    public final TextView headerText;
    /**
     * Row fields are numbered by name, but their place among the fields does not follow that
     * number; sixthRow, for example, comes after the eighteen arrow images, and only the
     * declaration order decides which parameter fills it.
     */
    public final RelativeLayout firstRow;
    public final CheckBox firstCheckBox;
    public final RelativeLayout secondRow;
    public final RelativeLayout thirdRow;
    public final TextView firstOptionText;
    public final TextView secondOptionText;
    /**
     * firstOptionIcon is the only ImageView outside the arrow run, and it sits between a TextView
     * and a RelativeLayout, so passing it one slot off fails to compile.
     */
    public final ImageView firstOptionIcon;
    public final RelativeLayout fourthRow;
    public final TextView thirdOptionText;
    public final RelativeLayout fifthRow;
    public final TextView fourthOptionText;
    public final TextView fifthOptionText;
    public final TextView sixthOptionText;
    /**
     * arrowOne to arrowEighteen are 18 consecutive ImageView fields and parameters, so any two of
     * them can be exchanged at a call site without a compile error, which silently rebinds the
     * arrows.
     */
    public final ImageView arrowOne;
    public final ImageView arrowTwo;
    public final ImageView arrowThree;
    public final ImageView arrowFour;
    public final ImageView arrowFive;
    public final ImageView arrowSix;
    public final ImageView arrowSeven;
    public final ImageView arrowEight;
    public final ImageView arrowNine;
    public final ImageView arrowTen;
    public final ImageView arrowEleven;
    public final ImageView arrowTwelve;
    public final ImageView arrowThirteen;
    public final ImageView arrowFourteen;
    public final ImageView arrowFifteen;
    public final ImageView arrowSixteen;
    public final ImageView arrowSeventeen;
    public final ImageView arrowEighteen;
    public final RelativeLayout sixthRow;
    public final RelativeLayout seventhRow;
    /**
     * This class does not link firstRadio or secondRadio to optionGroup; all three are stored
     * exactly as passed.
     */
    public final RadioGroup optionGroup;
    public final TextView groupLabel;
    public final RelativeLayout eighthRow;
    public final TextView radioLabelOne;
    public final TextView radioLabelTwo;
    /**
     * firstToggle and secondToggle are adjacent CheckBox parameters, so the type system does not
     * check their order at the call site.
     */
    public final CheckBox firstToggle;
    public final CheckBox secondToggle;
    public final RelativeLayout ninthRow;
    /**
     * Option text fields are declared out of numeric order: tenthOptionText is field 44 and
     * constructor parameter 47, since three base arguments come first, while seventhOptionText is
     * field 87 and parameter 90.
     */
    public final TextView tenthOptionText;
    public final RelativeLayout tenthRow;
    public final RelativeLayout eleventhRow;
    public final RelativeLayout twelfthRow;
    public final TextView eleventhOptionText;
    public final RelativeLayout thirteenthRow;
    /**
     * firstRadio and secondRadio are consecutive RadioButton parameters, another pair the compiler
     * cannot tell apart.
     */
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    /**
     * footerLabel and footerValue are adjacent TextView parameters; secondFooterLabel, despite its
     * name, is declared forty fields later.
     */
    public final TextView footerLabel;
    public final TextView footerValue;
    /**
     * fourteenthRow to fortySixthRow are 33 consecutive RelativeLayout fields and parameters, the
     * longest same-typed run here. For example, fourteenthRow is field 54 and parameter 57, so
     * fortySixthRow is field 86 and parameter 89.
     */
    public final RelativeLayout fourteenthRow;
    public final RelativeLayout fifteenthRow;
    public final RelativeLayout sixteenthRow;
    public final RelativeLayout seventeenthRow;
    public final RelativeLayout eighteenthRow;
    public final RelativeLayout nineteenthRow;
    public final RelativeLayout twentiethRow;
    public final RelativeLayout twentyFirstRow;
    public final RelativeLayout twentySecondRow;
    public final RelativeLayout twentyThirdRow;
    public final RelativeLayout twentyFourthRow;
    public final RelativeLayout twentyFifthRow;
    public final RelativeLayout twentySixthRow;
    public final RelativeLayout twentySeventhRow;
    public final RelativeLayout twentyEighthRow;
    public final RelativeLayout twentyNinthRow;
    public final RelativeLayout thirtiethRow;
    public final RelativeLayout thirtyFirstRow;
    public final RelativeLayout thirtySecondRow;
    public final RelativeLayout thirtyThirdRow;
    public final RelativeLayout thirtyFourthRow;
    public final RelativeLayout thirtyFifthRow;
    public final RelativeLayout thirtySixthRow;
    public final RelativeLayout thirtySeventhRow;
    public final RelativeLayout thirtyEighthRow;
    public final RelativeLayout thirtyNinthRow;
    public final RelativeLayout fortiethRow;
    public final RelativeLayout fortyFirstRow;
    public final RelativeLayout fortySecondRow;
    public final RelativeLayout fortyThirdRow;
    public final RelativeLayout fortyFourthRow;
    public final RelativeLayout fortyFifthRow;
    public final RelativeLayout fortySixthRow;
    /**
     * After the long row run, the seventh to ninth option texts resume amid a CheckBox and a
     * RelativeLayout, so argument types alternate again here.
     */
    public final TextView seventhOptionText;
    public final CheckBox thirdToggle;
    public final TextView eighthOptionText;
    public final RelativeLayout fortySeventhRow;
    /**
     * ninthOptionText and secondFooterLabel through tenthFooterLabel form ten consecutive TextView
     * parameters, so only their position fixes which view each name receives.
     */
    public final TextView ninthOptionText;
    public final TextView secondFooterLabel;
    public final TextView thirdFooterLabel;
    public final TextView fourthFooterLabel;
    public final TextView fifthFooterLabel;
    public final TextView sixthFooterLabel;
    public final TextView seventhFooterLabel;
    public final TextView eighthFooterLabel;
    public final TextView ninthFooterLabel;
    public final TextView tenthFooterLabel;
    public final RelativeLayout fortyEighthRow;
    public final RelativeLayout fortyNinthRow;
    public final TextView statusLabel;
    /**
     * fourthToggle is the last field and the last constructor parameter, number 107.
     */
    public final CheckBox fourthToggle;

    /**
     * Takes 107 positional parameters, three for ViewDataBinding and 104 views in field order. The
     * JVM caps a constructor at 255 parameter slots including the receiver, and each reference
     * here takes one, so the list stands at 108 of 255. A null view is stored as given and
     * surfaces as a NullPointerException only when that field is used.
     */
    protected OptionsListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout rootLayout,
            TextView headerText,
            RelativeLayout firstRow,
            CheckBox firstCheckBox,
            RelativeLayout secondRow,
            RelativeLayout thirdRow,
            TextView firstOptionText,
            TextView secondOptionText,
            ImageView firstOptionIcon,
            RelativeLayout fourthRow,
            TextView thirdOptionText,
            RelativeLayout fifthRow,
            TextView fourthOptionText,
            TextView fifthOptionText,
            TextView sixthOptionText,
            ImageView arrowOne,
            ImageView arrowTwo,
            ImageView arrowThree,
            ImageView arrowFour,
            ImageView arrowFive,
            ImageView arrowSix,
            ImageView arrowSeven,
            ImageView arrowEight,
            ImageView arrowNine,
            ImageView arrowTen,
            ImageView arrowEleven,
            ImageView arrowTwelve,
            ImageView arrowThirteen,
            ImageView arrowFourteen,
            ImageView arrowFifteen,
            ImageView arrowSixteen,
            ImageView arrowSeventeen,
            ImageView arrowEighteen,
            RelativeLayout sixthRow,
            RelativeLayout seventhRow,
            RadioGroup optionGroup,
            TextView groupLabel,
            RelativeLayout eighthRow,
            TextView radioLabelOne,
            TextView radioLabelTwo,
            CheckBox firstToggle,
            CheckBox secondToggle,
            RelativeLayout ninthRow,
            TextView tenthOptionText,
            RelativeLayout tenthRow,
            RelativeLayout eleventhRow,
            RelativeLayout twelfthRow,
            TextView eleventhOptionText,
            RelativeLayout thirteenthRow,
            RadioButton firstRadio,
            RadioButton secondRadio,
            TextView footerLabel,
            TextView footerValue,
            RelativeLayout fourteenthRow,
            RelativeLayout fifteenthRow,
            RelativeLayout sixteenthRow,
            RelativeLayout seventeenthRow,
            RelativeLayout eighteenthRow,
            RelativeLayout nineteenthRow,
            RelativeLayout twentiethRow,
            RelativeLayout twentyFirstRow,
            RelativeLayout twentySecondRow,
            RelativeLayout twentyThirdRow,
            RelativeLayout twentyFourthRow,
            RelativeLayout twentyFifthRow,
            RelativeLayout twentySixthRow,
            RelativeLayout twentySeventhRow,
            RelativeLayout twentyEighthRow,
            RelativeLayout twentyNinthRow,
            RelativeLayout thirtiethRow,
            RelativeLayout thirtyFirstRow,
            RelativeLayout thirtySecondRow,
            RelativeLayout thirtyThirdRow,
            RelativeLayout thirtyFourthRow,
            RelativeLayout thirtyFifthRow,
            RelativeLayout thirtySixthRow,
            RelativeLayout thirtySeventhRow,
            RelativeLayout thirtyEighthRow,
            RelativeLayout thirtyNinthRow,
            RelativeLayout fortiethRow,
            RelativeLayout fortyFirstRow,
            RelativeLayout fortySecondRow,
            RelativeLayout fortyThirdRow,
            RelativeLayout fortyFourthRow,
            RelativeLayout fortyFifthRow,
            RelativeLayout fortySixthRow,
            TextView seventhOptionText,
            CheckBox thirdToggle,
            TextView eighthOptionText,
            RelativeLayout fortySeventhRow,
            TextView ninthOptionText,
            TextView secondFooterLabel,
            TextView thirdFooterLabel,
            TextView fourthFooterLabel,
            TextView fifthFooterLabel,
            TextView sixthFooterLabel,
            TextView seventhFooterLabel,
            TextView eighthFooterLabel,
            TextView ninthFooterLabel,
            TextView tenthFooterLabel,
            RelativeLayout fortyEighthRow,
            RelativeLayout fortyNinthRow,
            TextView statusLabel,
            CheckBox fourthToggle
    ) {
        // The superclass call must be first, so ViewDataBinding is initialised before any view
        // field is set, and code run from the base constructor sees these fields as null.
        super(bindingComponent, root, localFieldCount);
        // Assignments follow the declaration order one to one, so each line can be checked against
        // the field list in the same position.
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.firstRow = firstRow;
        this.firstCheckBox = firstCheckBox;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.firstOptionText = firstOptionText;
        this.secondOptionText = secondOptionText;
        this.firstOptionIcon = firstOptionIcon;
        this.fourthRow = fourthRow;
        this.thirdOptionText = thirdOptionText;
        this.fifthRow = fifthRow;
        this.fourthOptionText = fourthOptionText;
        this.fifthOptionText = fifthOptionText;
        this.sixthOptionText = sixthOptionText;
        // The eighteen arrow assignments depend on the arrow parameters having been passed in
        // matching order; nothing here checks which ImageView arrived in which slot.
        this.arrowOne = arrowOne;
        this.arrowTwo = arrowTwo;
        this.arrowThree = arrowThree;
        this.arrowFour = arrowFour;
        this.arrowFive = arrowFive;
        this.arrowSix = arrowSix;
        this.arrowSeven = arrowSeven;
        this.arrowEight = arrowEight;
        this.arrowNine = arrowNine;
        this.arrowTen = arrowTen;
        this.arrowEleven = arrowEleven;
        this.arrowTwelve = arrowTwelve;
        this.arrowThirteen = arrowThirteen;
        this.arrowFourteen = arrowFourteen;
        this.arrowFifteen = arrowFifteen;
        this.arrowSixteen = arrowSixteen;
        this.arrowSeventeen = arrowSeventeen;
        this.arrowEighteen = arrowEighteen;
        this.sixthRow = sixthRow;
        this.seventhRow = seventhRow;
        this.optionGroup = optionGroup;
        this.groupLabel = groupLabel;
        this.eighthRow = eighthRow;
        this.radioLabelOne = radioLabelOne;
        this.radioLabelTwo = radioLabelTwo;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.ninthRow = ninthRow;
        this.tenthOptionText = tenthOptionText;
        this.tenthRow = tenthRow;
        this.eleventhRow = eleventhRow;
        this.twelfthRow = twelfthRow;
        this.eleventhOptionText = eleventhOptionText;
        this.thirteenthRow = thirteenthRow;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        // The 33 row assignments from here to fortySixthRow copy a run in which only position
        // distinguishes the arguments.
        this.fourteenthRow = fourteenthRow;
        this.fifteenthRow = fifteenthRow;
        this.sixteenthRow = sixteenthRow;
        this.seventeenthRow = seventeenthRow;
        this.eighteenthRow = eighteenthRow;
        this.nineteenthRow = nineteenthRow;
        this.twentiethRow = twentiethRow;
        this.twentyFirstRow = twentyFirstRow;
        this.twentySecondRow = twentySecondRow;
        this.twentyThirdRow = twentyThirdRow;
        this.twentyFourthRow = twentyFourthRow;
        this.twentyFifthRow = twentyFifthRow;
        this.twentySixthRow = twentySixthRow;
        this.twentySeventhRow = twentySeventhRow;
        this.twentyEighthRow = twentyEighthRow;
        this.twentyNinthRow = twentyNinthRow;
        this.thirtiethRow = thirtiethRow;
        this.thirtyFirstRow = thirtyFirstRow;
        this.thirtySecondRow = thirtySecondRow;
        this.thirtyThirdRow = thirtyThirdRow;
        this.thirtyFourthRow = thirtyFourthRow;
        this.thirtyFifthRow = thirtyFifthRow;
        this.thirtySixthRow = thirtySixthRow;
        this.thirtySeventhRow = thirtySeventhRow;
        this.thirtyEighthRow = thirtyEighthRow;
        this.thirtyNinthRow = thirtyNinthRow;
        this.fortiethRow = fortiethRow;
        this.fortyFirstRow = fortyFirstRow;
        this.fortySecondRow = fortySecondRow;
        this.fortyThirdRow = fortyThirdRow;
        this.fortyFourthRow = fortyFourthRow;
        this.fortyFifthRow = fortyFifthRow;
        this.fortySixthRow = fortySixthRow;
        this.seventhOptionText = seventhOptionText;
        this.thirdToggle = thirdToggle;
        this.eighthOptionText = eighthOptionText;
        this.fortySeventhRow = fortySeventhRow;
        this.ninthOptionText = ninthOptionText;
        this.secondFooterLabel = secondFooterLabel;
        this.thirdFooterLabel = thirdFooterLabel;
        this.fourthFooterLabel = fourthFooterLabel;
        this.fifthFooterLabel = fifthFooterLabel;
        this.sixthFooterLabel = sixthFooterLabel;
        this.seventhFooterLabel = seventhFooterLabel;
        this.eighthFooterLabel = eighthFooterLabel;
        this.ninthFooterLabel = ninthFooterLabel;
        this.tenthFooterLabel = tenthFooterLabel;
        this.fortyEighthRow = fortyEighthRow;
        this.fortyNinthRow = fortyNinthRow;
        this.statusLabel = statusLabel;
        // After this last assignment all 104 final fields are set, and skipping any of them fails
        // compilation. Adding a view therefore means a field, a parameter in the chosen slot, an
        // assignment and an update to every subclass call.
        this.fourthToggle = fourthToggle;
    }

}

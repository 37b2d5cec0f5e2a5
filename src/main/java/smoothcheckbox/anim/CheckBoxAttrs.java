package smoothcheckbox.anim;

// Styleable attribute ids of the check box
public final class CheckBoxAttrs {
    /**
     * If passed to obtainStyledAttributes, results are indexed by position here, so keep the
     * order.
     */
    public static final int[] attributeIds = { 2130968799, 2130968800, 2130968801, 2130968802,
            2130969008, 2130969714 };
}

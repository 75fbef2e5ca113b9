/*
 * Holds every argument of CouponTextFieldKt.CouponTextField other than the Composer and the final
 * flag value. As a Function2, it makes that call when invoked with those two and returns the
 * result. The twenty-nine stored values are final and are reused unchanged on each invoke, so only
 * the composer and flags vary between calls.
 */
package np.com.geniussystems.stb.account.ui.packagebuy;

import androidx.compose.foundation.interaction.k_2;
import androidx.compose.foundation.text.i_2;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.q2_2;
import androidx.compose.ui.h_2;
import androidx.compose.ui.text.M_2;
import androidx.compose.ui.text.input.b0_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TextFieldAction implements Function2 {
    /**
     * The field is final, so the stored value stays the same when onValueChange is called; new
     * text needs a new TextFieldAction.
     */
    public final String value;
    public final Function1 onValueChange;
    public final h_2 modifier;
    public final boolean enabled;
    public final boolean readOnly;
    public final M_2 textStyle;
    public final Function2 label;
    public final Function2 placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final Function2 prefix;
    public final Function2 suffix;
    public final Function2 supportingText;
    public final boolean isError;
    public final b0_2 visualTransformation;
    public final i_2 keyboardOptions;
    /**
     * Written with its full package because h_2 alone already refers to the imported
     * androidx.compose.ui.h_2 used by modifier.
     */
    public final androidx.compose.foundation.text.h_2 keyboardActions;
    public final boolean singleLine;
    /**
     * Passed through as given; nothing here checks that minLines is at most maxLines or that
     * either is positive.
     */
    public final int maxLines;
    public final int minLines;
    public final k_2 interactionSource;
    public final q2_2 shape;
    public final TextFieldColors colors;
    /**
     * Also written with its full package name, since the file has no import for it.
     */
    public final androidx.compose.foundation.layout.u_2 contentPadding;
    /**
     * color is the only long argument and sits between contentPadding and the trailing ints.
     */
    public final long color;
    /**
     * changed, changed1, changed2 and defaults are four adjacent ints that pass through untouched,
     * right before the composer and flags, so their order must be kept exactly.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int defaults;

    /**
     * Assigns all twenty-nine arguments directly, with no checks, so a null reaches
     * CouponTextField unchanged when invoke runs.
     */
    public TextFieldAction(String value, Function1 onValueChange, h_2 modifier, boolean enabled, boolean readOnly, M_2 textStyle, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, boolean isError, b0_2 visualTransformation, i_2 keyboardOptions, androidx.compose.foundation.text.h_2 keyboardActions, boolean singleLine, int maxLines, int minLines, k_2 interactionSource, q2_2 shape, TextFieldColors colors, androidx.compose.foundation.layout.u_2 contentPadding, long color, int changed, int changed1, int changed2, int defaults) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.textStyle = textStyle;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.supportingText = supportingText;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.color = color;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The argument order must match CouponTextField exactly. Several neighbours share a type:
        // seven Function2 slots, the boolean flags, and maxLines with minLines. A swap among
        // these still compiles but silently passes the wrong value. composer must be a Composer
        // and flags an Integer, or the casts throw ClassCastException.
        return CouponTextFieldKt.CouponTextField(this.value, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, this.prefix, this.suffix, this.supportingText, this.isError, this.visualTransformation, this.keyboardOptions, this.keyboardActions, this.singleLine, this.maxLines, this.minLines, this.interactionSource, this.shape, this.colors, this.contentPadding, this.color, this.changed, this.changed1, this.changed2, this.defaults, (Composer) composer, (Integer) flags);
    }
}

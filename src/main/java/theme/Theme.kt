/*
 * Holds the TV screens' palette, shape helpers and text styles, and AppTheme wraps them into a
 * Material 3 theme. Many colours are aliases (PrimaryColor is Primary, FocusedItem is Focused), so
 * a change to a base value carries to them, while a colour written as its own literal does not
 * follow. AppTypeScale derives every text style from one size table through scaledSp, and
 * AppTypography keeps the default instance that most accessors hand out.
 */
package theme

import android.app.Activity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import dimens.scaledSp

/*
 * The TV screens' dark theme: near-black backgrounds, grey surfaces, white text, and a white
 * focus with dark text on it, so a focused item stands out from the others.
 */

val White = Color(0xFFFFFFFF)
val darkWhite = Color(0xFFE0E0E0)
val lightWhite = Color(0xFFF5F5F5)
val tealBlack = Color(0xFF0B1416)
val primaryDark = Color(0xFF0E0E12)
val secondaryLight = Color(0xFF3A3A44)
val textColor = Color(0xFFFFFFFF)

/**
 * PrimaryColor, AppColors.primary, accentColor() and the Material scheme's primary all read
 * Primary. WalletLabelColor repeats the value as its own literal and would not follow a change.
 */
val Primary = Color(0xFFF2B705)
val PrimaryColor = Primary
val Surface = Color(0xFF1E1E24)
val SurfaceColor = Surface
val OnSurfaceColor = Color(0xFFFFFFFF)
val OnBackgroundColor = Color(0xFFFFFFFF)
val DialogBackgroundColor = Color(0xFF26262E)

val Title = Color(0xFFFFFFFF)
val TitleTextColor = Title
val Subtitle = Color(0xFFB3B3B3)
val TextPrimary = Color(0xFFFFFFFF)
val TextPrimaryColor = TextPrimary
val TextSecondary = Color(0xFFB3B3B3)
val LabelTextColor = Color(0xFFB3B3B3)
val MessageTextColor = Color(0xFFE0E0E0)
val ErrorTitleColor = Color(0xFFFFFFFF)
val ErrorBodyColor = Color(0xFFB3B3B3)
val CouponLabelColor = Color(0xFF4CAF50)
val WalletLabelColor = Color(0xFFF2B705)

/**
 * Black, so button text stays readable once its container turns the white Focused colour.
 */
val ButtonText = Color(0xFF000000)
val ButtonTextColor = ButtonText
val Focused = Color(0xFFFFFFFF)
val FocusedItem = Focused
val FocusColor = Focused
/**
 * The leading 0x66 is the alpha byte, about 40% opaque, so what lies beneath shows through.
 * ProgressTrackColor repeats it as a separate literal.
 */
val FocusHintColor = Color(0x66FFFFFF)
val FocusedCardBackground = Color(0xFF3A3A44)
val CardBorderColor = Color(0xFFFFFFFF)
val CardContainerColor = Color(0xFF2A2A30)
val SelectorBorderColor = Color(0xFFFFFFFF)
val NumberOutlineColor = Color(0xFF8A8A8A)
val TextBoxColor = Color(0xFF2A2A30)
val ProgressColor = Color(0xFFE53935)
val ProgressTrackColor = Color(0x66FFFFFF)

val ActiveEnabledColor = Color(0xFFFFFFFF)
val ActiveDisabledColor = Color(0xFF8A8A8A)
val EnabledContentColor = Color(0xFF000000)
val DisabledContentColor = Color(0xFF8A8A8A)
val EnabledLabelColor = Color(0xFF000000)
val DisabledLabelColor = Color(0xFFB3B3B3)
val DrawerItemFocusedBackground = Color(0xFFFFFFFF)
val DrawerItemSelectedBackground = Color(0xFF3A3A44)

val ViewMoreBackgroundColor = Color(0xFF2A2A30)
val ViewMoreIconColor = Color(0xFFFFFFFF)
val ViewMoreTextColor = Color(0xFFFFFFFF)

val toastGradientColor = Color(0xFF3A3A44)
/**
 * Dark, lighter, dark: a gradient over these three stops is brightest in its middle.
 * ShimmerColorShades is this same list object.
 */
val shimmerColors = listOf(Color(0xFF2A2A30), Color(0xFF3A3A44), Color(0xFF2A2A30))
val ShimmerColorShades = shimmerColors

/**
 * Properties copy top-level values when the object is first used, and the functions return
 * top-level colours directly. itemBackground() and focusedItemBackground() equal itemColor() and
 * focusedItemColor().
 */
object AppColors {
    val white = White
    val gray = Color(0xFF8A8A8A)
    val DarkGray = Color(0xFF3A3A44)
    val DarkGray3 = Color(0xFF4A4A52)
    val AGoldLight = Color(0xFFF7D36B)
    val Charcoal_SlateBlack = Color(0xFF1C1F24)
    val primary = Primary
    val onPrimary = Color(0xFF000000)
    val surface = Surface
    val onSurface = OnSurfaceColor
    val onBackground = OnBackgroundColor
    val background = primaryDark
    val focused = Focused
    val unfocused = Color(0xFF2A2A30)
    val titleText = Title
    val bodyText = Color(0xFFE0E0E0)
    val darkTextGrey = Color(0xFF8A8A8A)
    val dialogBackground = DialogBackgroundColor
    val messageText = MessageTextColor
    val buttonContainer = Color(0xFF2A2A30)
    val buttonContent = White
    val buttonFocusedContainer = White
    val buttonFocusedContent = Color(0xFF000000)
    val buttonIcon = White

    fun background(): Color = background
    fun surface(): Color = surface
    fun focused(): Color = focused
    fun content(): Color = White
    fun primaryText(): Color = TextPrimary
    fun secondaryText(): Color = TextSecondary
    fun highlightedContent(): Color = Color(0xFF000000)
    fun accentColor(): Color = Primary
    fun titleColor(): Color = Title
    fun buttonBackground(): Color = buttonContainer
    fun focusedBackground(): Color = Focused
    fun selectedBackground(): Color = DrawerItemSelectedBackground
    fun itemBackground(): Color = CardContainerColor
    fun focusedItemBackground(): Color = Focused
}

val appDarkTextColor = Color(0xFF000000)

fun itemColor(): Color = CardContainerColor

fun focusedItemColor(): Color = Focused

/**
 * Both this and CornerShapes.create round all four corners by the same radius.
 */
fun cornerShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

object CornerShapes {
    fun create(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)
}

val AppFontFamily: FontFamily = FontFamily.SansSerif
/**
 * Both properties would otherwise compile to getAppFontFamily and clash on the JVM. Java reaches
 * this one as getAppFontFamilyLower.
 */
@get:JvmName("getAppFontFamilyLower")
val appFontFamily: FontFamily = AppFontFamily

const val DefaultTypeScale = 1f
const val defaultTypographyScale = DefaultTypeScale

/**
 * The text styles, in one font family and scaled with the screen (see dimens). [scale] enlarges
 * or shrinks them all.
 */
class AppTypeScale(private val fontFamily: FontFamily = AppFontFamily, private val scale: Float = DefaultTypeScale) {
    /**
     * Line height defaults to 1.3 times the size, and both are multiplied by scale before
     * scaledSp. For example, style(22f) at scale 1.5 gives 33 scaled sp text on 42.9 scaled sp
     * lines.
     */
    private fun style(size: Float, weight: FontWeight = FontWeight.Normal, line: Float = size * 1.3f) =
        TextStyle(fontFamily = fontFamily, fontWeight = weight, fontSize = scaledSp(size * scale), lineHeight = scaledSp(line * scale))

    /**
     * Styles are built once, when the scale is constructed. Header, title, titleStyle, bodyMedium,
     * description, fieldLabel and metadata are the same TextStyle objects as their sources.
     */
    val displaySmall = style(36f, FontWeight.Bold)
    val headline = style(28f, FontWeight.Bold)
    val Header = headline
    val titleLarge = style(22f, FontWeight.SemiBold)
    val title = titleLarge
    /**
     * Title and title would both compile to getTitle, hence the JVM name.
     */
    @get:JvmName("getTitleUpper")
    val Title = titleLarge
    val titleStyle = titleLarge
    val titleMedium = style(18f, FontWeight.SemiBold)
    val titleSmall = style(16f, FontWeight.Medium)
    val subtitle = style(14f, FontWeight.Medium)
    val bodyLarge = style(16f)
    val body = style(14f)
    val bodyMedium = body
    val bodySmall = style(12f)
    val description = bodySmall
    val labelLarge = style(14f, FontWeight.Medium)
    val label = style(12f, FontWeight.Medium)
    val fieldLabel = label
    val labelSmall = style(11f, FontWeight.Medium)
    val metadata = labelSmall

    /** The same styles as Material 3 typography. */
    fun material(): Typography = Typography(
        displaySmall = displaySmall, headlineMedium = headline, titleLarge = titleLarge,
        titleMedium = titleMedium, titleSmall = titleSmall, bodyLarge = bodyLarge, bodyMedium = body,
        bodySmall = bodySmall, labelLarge = labelLarge, labelMedium = label, labelSmall = labelSmall
    )
}

object AppTypography {
    val base = AppTypeScale()

    operator fun invoke(fontFamily: FontFamily = AppFontFamily): AppTypeScale = AppTypeScale(fontFamily)

    /**
     * Returns its argument unchanged, because the parameter named base shadows the property.
     */
    fun scaled(base: AppTypeScale): AppTypeScale = base

    fun current(): AppTypeScale = base

    val headline get() = base.headline
    val titleMedium get() = base.titleMedium
    val titleSmall get() = base.titleSmall
    val body get() = base.body
    val bodySmall get() = base.bodySmall
    val label get() = base.label
}

/**
 * This is the one helper that takes a factor. For example, appTypography(1.2f) gives titleLarge
 * 26.4 scaled sp instead of 22.
 */
fun appTypography(scale: Float = DefaultTypeScale): AppTypeScale = AppTypeScale(AppFontFamily, scale)

fun BTypography(): AppTypeScale = AppTypography.base

fun themeTypography(): AppTypeScale = AppTypography.base

/**
 * The parameter's type is the AppTypography object, which has a single instance. This function and
 * responsiveTypography therefore always return AppTypography.base, as BTypography and
 * themeTypography do.
 */
fun scaledTypography(typography: AppTypography = AppTypography): AppTypeScale = typography.base

fun responsiveTypography(typography: AppTypography = AppTypography): AppTypeScale = typography.base

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Only six colour roles are set; the rest keep darkColorScheme's defaults. Eleven AppTypeScale
    // styles map onto Material roles, and a new Typography is built on each composition.
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Primary, onPrimary = AppColors.onPrimary, background = primaryDark,
            onBackground = OnBackgroundColor, surface = Surface, onSurface = OnSurfaceColor
        ),
        typography = AppTypography.base.material(),
        content = content
    )
}

/** The payment web screens' window: drawn edge to edge on the theme's background. */
object PaymentTheme {
    /**
     * The string is primaryDark's colour written for android.graphics.Color, so a change to
     * primaryDark does not reach it. A missing window or decor view leaves the activity as it is.
     */
    fun applyTheme(activity: Activity) {
        activity.window?.decorView?.setBackgroundColor(android.graphics.Color.parseColor("#0E0E12"))
    }
}

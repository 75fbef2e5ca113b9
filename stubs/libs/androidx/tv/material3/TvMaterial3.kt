// Stand-in for androidx.tv:tv-material (no registry serves it): only the members the app calls,
// handing on to compose material3 and foundation. Button, Card and Surface take their colours,
// shape, scale, border and glow from their focus and press state, as on a TV.
@file:OptIn(ExperimentalFoundationApi::class)

package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

// ---- text, icon, theme ----

@Composable
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current
) = androidx.compose.material3.Text(
    text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
    textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style
)

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

@Composable
fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)

/**
 * This stub reuses compose material3's LocalContentColor instead of tv-material's own composition
 * local, so a content colour provided through either package reaches both.
 */
val LocalContentColor: ProvidableCompositionLocal<Color> = androidx.compose.material3.LocalContentColor

/**
 * Returns compose material3's ColorScheme from compose material3's MaterialTheme, not
 * tv-material's own ColorScheme type, and has no typography or shapes, so the colours come from a
 * compose material3 theme.
 */
object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable get() = androidx.compose.material3.MaterialTheme.colorScheme
}

@Composable
fun RadioButton(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: RadioButtonColors = RadioButtonDefaults.colors(),
    interactionSource: MutableInteractionSource? = null
) = androidx.compose.material3.RadioButton(selected, onClick, modifier, enabled, colors, interactionSource)

object RadioButtonDefaults {
    @Composable
    fun colors(
        selectedColor: Color = MaterialTheme.colorScheme.primary,
        unselectedColor: Color = MaterialTheme.colorScheme.onSurfaceVariant
    ): RadioButtonColors = androidx.compose.material3.RadioButtonDefaults.colors(
        selectedColor = selectedColor, unselectedColor = unselectedColor
    )
}

// ---- focus styling ----

/** A border drawn around a component, inset by [inset]. */
class Border(val border: BorderStroke, val inset: Dp = 0.dp, val shape: Shape? = null) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent))
    }
}

/** A coloured shadow drawn under a component. */
class Glow(val elevationColor: Color, val elevation: Dp) {
    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

/** What a component looks like in one state (default, focused, pressed). */
private class Look(
    val shape: Shape, val container: Color, val content: Color, val scale: Float, val border: Border, val glow: Glow
)

/** The clickable box under Button, Card and Surface; [look] picks the look for focus and press. */
@Composable
private fun FocusBox(
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource?,
    look: (focused: Boolean, pressed: Boolean) -> Look,
    content: @Composable BoxScope.() -> Unit
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    val now = look(focused, pressed)
    /**
     * combinedClickable with enabled false also leaves this box unfocusable, so a disabled Button
     * or Surface cannot take D-pad focus here; tv-material keeps disabled components focusable and
     * gives them focused-disabled styles.
     */
    Box(
        modifier
            .graphicsLayer { scaleX = now.scale; scaleY = now.scale }
            .shadow(now.glow.elevation, now.shape, ambientColor = now.glow.elevationColor, spotColor = now.glow.elevationColor)
            .border(now.border.border, now.border.shape ?: now.shape)
            .padding(now.border.inset)
            .clip(now.shape)
            .background(now.container, now.shape)
            .combinedClickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = onClick ?: {}
            ),
        propagateMinConstraints = true
    ) {
        CompositionLocalProvider(LocalContentColor provides now.content) { content() }
    }
}

// ---- Button ----

class ButtonShape(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape)

class ButtonColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color,
    val disabledContainerColor: Color, val disabledContentColor: Color
)

object ButtonDefaults {
    val ContentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp)

    fun shape(shape: Shape = CircleShape, focusedShape: Shape = shape, pressedShape: Shape = shape) =
        ButtonShape(shape, focusedShape, pressedShape)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        contentColor: Color = MaterialTheme.colorScheme.surface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor,
        disabledContainerColor: Color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f),
        disabledContentColor: Color = MaterialTheme.colorScheme.onSurface
    ) = ButtonColors(
        containerColor, contentColor, focusedContainerColor, focusedContentColor,
        pressedContainerColor, pressedContentColor, disabledContainerColor, disabledContentColor
    )
}

/**
 * Unlike tv-material's Button, this one takes no scale, border, glow, tonal elevation or disabled
 * shape: the scale is fixed at 1.1 when focused and 1 otherwise, and no border or glow is drawn.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: ButtonShape = ButtonDefaults.shape(),
    colors: ButtonColors = ButtonDefaults.colors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) = FocusBox(onClick, onLongClick, modifier, enabled, interactionSource, { focused, pressed ->
    when {
        !enabled -> Look(shape.shape, colors.disabledContainerColor, colors.disabledContentColor, 1f, Border.None, Glow.None)
        pressed -> Look(shape.pressedShape, colors.pressedContainerColor, colors.pressedContentColor, 1f, Border.None, Glow.None)
        focused -> Look(shape.focusedShape, colors.focusedContainerColor, colors.focusedContentColor, 1.1f, Border.None, Glow.None)
        else -> Look(shape.shape, colors.containerColor, colors.contentColor, 1f, Border.None, Glow.None)
    }
}) {
    Row(Modifier.padding(contentPadding), verticalAlignment = Alignment.CenterVertically, content = content)
}

// ---- Card ----

class CardShape(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape)
class CardScale(val scale: Float, val focusedScale: Float, val pressedScale: Float)
class CardBorder(val border: Border, val focusedBorder: Border, val pressedBorder: Border)
class CardGlow(val glow: Glow, val focusedGlow: Glow, val pressedGlow: Glow)
class CardColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color
)

object CardDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape, pressedShape: Shape = shape) =
        CardShape(shape, focusedShape, pressedShape)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        CardScale(scale, focusedScale, pressedScale)

    fun border(border: Border = Border.None, focusedBorder: Border = border, pressedBorder: Border = focusedBorder) =
        CardBorder(border, focusedBorder, pressedBorder)

    fun glow(glow: Glow = Glow.None, focusedGlow: Glow = glow, pressedGlow: Glow = glow) =
        CardGlow(glow, focusedGlow, pressedGlow)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = containerColor,
        focusedContentColor: Color = contentColor,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor
    ) = CardColors(containerColor, contentColor, focusedContainerColor, focusedContentColor, pressedContainerColor, pressedContentColor)
}

@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    shape: CardShape = CardDefaults.shape(),
    colors: CardColors = CardDefaults.colors(),
    scale: CardScale = CardDefaults.scale(),
    border: CardBorder = CardDefaults.border(),
    glow: CardGlow = CardDefaults.glow(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable ColumnScope.() -> Unit
) = FocusBox(onClick, onLongClick, modifier, true, interactionSource, { focused, pressed ->
    when {
        pressed -> Look(shape.pressedShape, colors.pressedContainerColor, colors.pressedContentColor, scale.pressedScale, border.pressedBorder, glow.pressedGlow)
        focused -> Look(shape.focusedShape, colors.focusedContainerColor, colors.focusedContentColor, scale.focusedScale, border.focusedBorder, glow.focusedGlow)
        else -> Look(shape.shape, colors.containerColor, colors.contentColor, scale.scale, border.border, glow.glow)
    }
}) {
    Column(content = content)
}

// ---- Surface ----

class ClickableSurfaceShape(val shape: Shape, val focusedShape: Shape, val pressedShape: Shape)
class ClickableSurfaceScale(val scale: Float, val focusedScale: Float, val pressedScale: Float)
class ClickableSurfaceColors(
    val containerColor: Color, val contentColor: Color,
    val focusedContainerColor: Color, val focusedContentColor: Color,
    val pressedContainerColor: Color, val pressedContentColor: Color
)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp), focusedShape: Shape = shape, pressedShape: Shape = shape) =
        ClickableSurfaceShape(shape, focusedShape, pressedShape)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        ClickableSurfaceScale(scale, focusedScale, pressedScale)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
        pressedContainerColor: Color = focusedContainerColor,
        pressedContentColor: Color = focusedContentColor
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor, pressedContainerColor, pressedContentColor)
}

/** The clickable Surface. */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit
) = FocusBox(onClick, onLongClick, modifier, enabled, interactionSource, { focused, pressed ->
    when {
        // There is no disabled look: with enabled false this Surface keeps its default colours,
        // shape and scale and draws no border or glow, whereas tv-material's clickable Surface has
        // disabled colours and scales and takes border and glow parameters.
        pressed -> Look(shape.pressedShape, colors.pressedContainerColor, colors.pressedContentColor, scale.pressedScale, Border.None, Glow.None)
        focused -> Look(shape.focusedShape, colors.focusedContainerColor, colors.focusedContentColor, scale.focusedScale, Border.None, Glow.None)
        else -> Look(shape.shape, colors.containerColor, colors.contentColor, scale.scale, Border.None, Glow.None)
    }
}, content)

package np.com.geniussystems.android.stb.player_compose.player.component

/**
 * Moves focus out of the panel and ignores which item holds focus.
 */
internal class SpeedPanelNextFocusAction(
    private val onFocusNextPanel: (Int) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // 21 is the D-pad left key code
        onFocusNextPanel(21)
    }
}

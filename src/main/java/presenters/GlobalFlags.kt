package presenters

object GlobalFlags {
    /**
     * Each AdSliderCardView sets this to true when it is constructed.
     */
    var autoCycleEnabled = false  // Shared across all cards
}

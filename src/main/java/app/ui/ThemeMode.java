package app.ui;

/**
 * The app's two palettes; ThemeHelper.theme holds the one in use. Each field is a colour role as
 * an ARGB int. Text roles stay readable on background, surface and row; accent, danger, selected
 * and the macro colours differ from each other, so filled, selected, over-goal and muted states
 * can be told apart.
 */
public enum ThemeMode {
    LIGHT(0xFFF6F4EF, 0xFFFFFFFF, 0xFFD9D4C9, 0xFFE8E4DA,
            0xFF1C1B18, 0xFF5F5A52, 0xFF8A8479,
            0xFF1B7A4A, 0xFFFFFFFF, 0xFFE1EFE6,
            0xFF2E3B5C, 0xFFFFFFFF,
            0xFFC0392B,
            0xFFC07F00, 0xFF7E57C2, 0xFFE9E4D8, 0xFF2B1E00,
            0xFF8A4B00, 0xFFFDECCB),
    DARK(0xFF121412, 0xFF1D201D, 0xFF3A3E39, 0xFF2C302C,
            0xFFECEAE4, 0xFFA9A49B, 0xFF7F7A71,
            0xFF4CC38A, 0xFF06210F, 0xFF1E3A2C,
            0xFFB8C5E8, 0xFF141B2E,
            0xFFFF7B6C,
            0xFFF2B441, 0xFFB39DDB, 0xFF242824, 0xFF2B1E00,
            0xFFFFCF87, 0xFF3B2B10);

    /** Screen behind everything. */
    public final int background;
    /** Cards, fields and outlined buttons. */
    public final int surface;
    /** Strokes of cards, fields and outlined buttons. */
    public final int border;
    /** Empty part of rings and bars. */
    public final int track;
    public final int text;
    /** Secondary text and the disabled look. */
    public final int muted;
    public final int hint;
    /** Main action colour, protein and the filled state of buttons and chips. */
    public final int accent;
    public final int onAccent;
    /** Circle behind icon buttons. */
    public final int iconBackground;
    /** Fill of the share button and the chart's goal line; ViewFactoryKt.createButton puts onSelected on it. */
    public final int selected;
    public final int onSelected;
    /** Over the goal. */
    public final int danger;
    public final int carbs;
    public final int fat;
    /** Meal rows of the share card. */
    public final int row;
    /** Text on the share card's footer band, which is drawn in carbs. */
    public final int footerText;
    public final int goalLine;
    /** Warning tag chips (high carb, sugary, fried). */
    public final int warningText;
    public final int warningBackground;

    // Other names callers read for the same roles.
    public final int textPrimary;
    public final int labelColor;
    public final int textSecondary;
    public final int textMuted;
    public final int mutedColor;
    public final int accentColor;
    public final int surfaceColor;
    public final int outline;
    public final int ringTrack;
    public final int over;

    ThemeMode(int background, int surface, int border, int track,
              int text, int muted, int hint,
              int accent, int onAccent, int iconBackground,
              int selected, int onSelected,
              int danger,
              int carbs, int fat, int row, int footerText,
              int warningText, int warningBackground) {
        this.background = background;
        this.surface = surface;
        this.border = border;
        this.track = track;
        this.text = text;
        this.muted = muted;
        this.hint = hint;
        this.accent = accent;
        this.onAccent = onAccent;
        this.iconBackground = iconBackground;
        this.selected = selected;
        this.onSelected = onSelected;
        this.danger = danger;
        this.carbs = carbs;
        this.fat = fat;
        this.row = row;
        this.footerText = footerText;
        // The goal line and the share button are one colour (see selected).
        this.goalLine = selected;
        this.warningText = warningText;
        this.warningBackground = warningBackground;
        this.textPrimary = text;
        this.labelColor = text;
        this.textSecondary = muted;
        this.textMuted = muted;
        this.mutedColor = muted;
        this.accentColor = accent;
        this.surfaceColor = iconBackground;
        this.outline = border;
        this.ringTrack = track;
        this.over = danger;
    }
}

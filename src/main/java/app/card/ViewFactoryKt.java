/*
 * Builds the app's Android views in code and prepares each activity's window. The helpers create
 * styled text, buttons, text fields, icon buttons and layouts. All sizes are given in dp and
 * converted through toPx, and colours and typefaces come from ThemeHelper.theme and Fonts. Fonts
 * stays null until setUpActivity loads it; that method also applies the theme and lets content
 * draw under the system bars. createScrollScreen then builds a scrolling body with a pinned
 * footer. Two listeners share reference holders so that the scroll padding follows the window
 * insets and the footer's height.
 */
package app.card;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.cutout.AttributesFixer;
import app.edge.EdgeToEdge;
import app.ui.AppContainer;
import app.ui.AppContext;
import app.ui.CameraViewClickListener;
import app.ui.CenteredFrameLayout;
import app.ui.FlowLayout;
import app.ui.FocusBackgroundListener;
import app.ui.InsetsListener;
import app.ui.Insets4;
import app.ui.MealStatsMapper;
import app.ui.ScrollAdjustListener;
import app.ui.SectionBuilder;
import app.ui.ThemeHelper;
import app.ui.ThemeMode;
import app.ui.WindowInsetsHelper;
import kotlin.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public abstract class ViewFactoryKt {

    // Bits of mask pick the default value of the optional arguments.
    public static void addViewWithMargins(LinearLayout linearLayout, View view, int width, int height, float weight, int topMargin, int endMargin, int mask) {
        // Bit 2 gives a width of -1 (match_parent) and bit 4 a height of -2 (wrap_content). Bit 8
        // sets the weight to 0, and bits 0x10 and 0x20 zero the two margins. Bit 1 is never read.
        int resolvedWidth = (mask & 2) != 0 ? -1 : width;
        int resolvedHeight = (mask & 4) != 0 ? -2 : height;
        float resolvedWeight = (mask & 8) != 0 ? 0.0f : weight;
        int resolvedTop = (mask & 0x10) != 0 ? 0 : topMargin;
        int resolvedEnd = (mask & 0x20) != 0 ? 0 : endMargin;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(resolvedWidth, resolvedHeight, resolvedWeight);
        Context context = linearLayout.getContext();
        // Margins arrive in dp and are converted here; a topMargin of 8 at density 2.75 becomes 22
        // px. Width and height are used as given, in pixels.
        layoutParams.topMargin = toPx(context, resolvedTop);
        Context context2 = linearLayout.getContext();
        layoutParams.setMarginEnd(toPx(context2, resolvedEnd));
        linearLayout.addView(view, layoutParams);
    }

    // Bits of mask pick the default value of the optional arguments.
    public static TextView createButton(int iconRes, int color, int mask, Function0 onClick, Context ctx, String text) {
        // Bit 2 makes the button filled, bit 4 removes the icon, and bit 8 replaces color with the
        // theme accent.
        boolean filled = (mask & 2) != 0;
        if ((mask & 4) != 0) {
            iconRes = 0;
        }
        if ((mask & 8) != 0) {
            color = ThemeHelper.theme.accent;
        }
        TextView textView = new TextView(ctx);
        int contentColor;
        if (filled) {
            ThemeMode theme = ThemeHelper.theme;
            // On a filled button, the label and icon use onSelected when the fill equals the
            // theme's selected colour, and onAccent otherwise. Outlined buttons draw them in color
            // itself, so they match the border.
            contentColor = color == theme.selected ? theme.onSelected : theme.onAccent;
        } else {
            contentColor = color;
        }
        textView.setText(text);
        textView.setTextSize(17.0f);
        textView.setTextColor(contentColor);
        textView.setTypeface(Fonts.bold);
        // Gravity 17 is Gravity.CENTER.
        textView.setGravity(17);
        textView.setMinHeight(toPx(ctx, 52));
        textView.setPadding(toPx(ctx, 16), toPx(ctx, 10), toPx(ctx, 16), toPx(ctx, 10));
        // A filled button gets a solid fill in color with a stroke of 0, so
        // createRoundedBackground draws no border. An outlined button gets the surface fill with a
        // 2 dp border in color.
        textView.setBackground(createRoundedBackground(filled ? color : ThemeHelper.theme.surface, toPx(ctx, 16), !filled ? toPx(ctx, Integer.valueOf(2)) : 0, color));
        if (iconRes != 0) {
            // setCompoundDrawables draws the icon at its preset bounds, which is why
            // createTintedIcon sizes it, here to 22 dp.
            textView.setCompoundDrawables(createTintedIcon(ctx, iconRes, contentColor, 22), null, null, null);
            textView.setCompoundDrawablePadding(toPx(ctx, 8));
        }
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setOnClickListener(new CameraViewClickListener(2, onClick));
        return textView;
    }

    public static final boolean isLargeFont(Context context) {
        // A fontScale of 1.3 or more counts as large; 1.25 does not.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static final LinearLayout createPaddedColumn(Context ctx, Function1 block) {
        return createVerticalLayout(ctx, 14, new SectionBuilder(ctx, block, 6));
    }

    public static final TextView createTextButton(Context ctx, String label, boolean filled, int iconRes, Function0 onClick) {
        TextView textView = new TextView(ctx);
        textView.setText(label);
        textView.setTextSize(15.0f);
        textView.setGravity(17);
        // Filled buttons use the bold face and outlined ones the body face. A filled button also
        // draws its 1 dp stroke in the accent, the same as its fill, so no edge shows.
        textView.setTypeface(filled ? Fonts.bold : Fonts.body);
        int textColor = filled ? ThemeHelper.theme.onAccent : ThemeHelper.theme.text;
        textView.setTextColor(textColor);
        textView.setPadding(toPx(ctx, 14), toPx(ctx, 8), toPx(ctx, 14), toPx(ctx, 8));
        textView.setMinHeight(toPx(ctx, 48));
        textView.setMinWidth(toPx(ctx, 48));
        textView.setBackground(createRoundedBackground(filled ? ThemeHelper.theme.accent : ThemeHelper.theme.surface, toPx(ctx, 22), toPx(ctx, 1), filled ? ThemeHelper.theme.accent : ThemeHelper.theme.border));
        if (iconRes != 0) {
            textView.setCompoundDrawables(createTintedIcon(ctx, iconRes, textColor, 20), null, null, null);
            textView.setCompoundDrawablePadding(toPx(ctx, 6));
        }
        textView.setOnClickListener(new CameraViewClickListener(3, onClick));
        return textView;
    }

    public static final TextView createDisplayText(Context ctx, String text, float size, int color) {
        TextView createTextView = createTextView(ctx, text, size, color, false);
        // The display face replaces the body face that createTextView set, since bold is passed as
        // false.
        createTextView.setTypeface(Fonts.display);
        return createTextView;
    }

    public static final int toPx(Context context, Integer dp) {
        // Multiplies by the screen density and cuts toward zero. For example, 15 dp at density
        // 2.625 is 39.375, which gives 39 px. Callers pass int literals, which are boxed on the
        // way in; a null dp throws when it is unboxed.
        return (int) (dp.floatValue() * context.getResources().getDisplayMetrics().density);
    }

    public static final FlowLayout createFlowLayout(Context ctx, Function1 block) {
        FlowLayout flowLayout = new FlowLayout(ctx);
        // The block runs on the new layout before it is returned, so the children it adds are
        // present when the caller attaches the layout.
        block.invoke(flowLayout);
        return flowLayout;
    }

    public static final void addSpacer(LinearLayout linearLayout, int size) {
        View view = new View(linearLayout.getContext());
        Context context = linearLayout.getContext();
        // Mask 58 is 2|8|0x10|0x20, which means full width, weight 0 and no margins. Only the
        // height is left, already in px; for example, size 12 gives a view as wide as the layout
        // and 12 dp tall.
        addViewWithMargins(linearLayout, view, 0, toPx(context, size), 0.0f, 0, 0, 58);
    }

    public static final void performHaptic(View view) {
        // From API 30 on, this passes HapticFeedbackConstants.CONFIRM (16); older versions get
        // VIRTUAL_KEY (1).
        view.performHapticFeedback(Build.VERSION.SDK_INT >= 30 ? 16 : 1);
    }

    public static final LinearLayout createRow(Context ctx, Function1 block) {
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Gravity 16 is CENTER_VERTICAL, so children of different heights line up on the row's
        // middle.
        linearLayout.setGravity(16);
        block.invoke(linearLayout);
        return linearLayout;
    }

    public static final Drawable createTintedIcon(Context context, int iconRes, int tint, int sizeDp) {
        Drawable drawable = context.getDrawable(iconRes);
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource. Its bounds must be set because it is drawn at exactly these bounds.
        Drawable mutate = drawable.mutate();
        mutate.setTint(tint);
        mutate.setBounds(0, 0, toPx(context, Integer.valueOf(sizeDp)), toPx(context, Integer.valueOf(sizeDp)));
        return mutate;
    }

    public static final ImageView createIconButton(int iconRes, int tint, int bgColor, Function0 onClick, Context ctx, String desc) {
        ImageView imageView = new ImageView(ctx);
        imageView.setImageDrawable(createTintedIcon(ctx, iconRes, tint, 24));
        imageView.setContentDescription(desc);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // A 24 dp radius on the 48 dp square below makes the background a circle.
        imageView.setBackground(createRoundedBackground(bgColor, toPx(ctx, 24), 0, 0));
        imageView.setLayoutParams(new LinearLayout.LayoutParams(toPx(ctx, Integer.valueOf(48)), toPx(ctx, Integer.valueOf(48))));
        imageView.setOnClickListener(new CameraViewClickListener(1, onClick));
        return imageView;
    }

    public static ImageView createDefaultIconButton(Context ctx, int iconRes, String desc, Function0 onClick) {
        // Uses the theme accent as the tint over the theme's icon background.
        return createIconButton(iconRes, ThemeHelper.theme.accent, ThemeHelper.theme.iconBackground, onClick, ctx, desc);
    }

    public static final EditText createTextField(Context ctx, String hint, String value, boolean numeric, boolean decimal) {
        EditText editText = new EditText(ctx);
        editText.setHint(hint);
        editText.setText(value);
        editText.setTextSize(17.0f);
        editText.setTypeface(Fonts.body);
        editText.setTextColor(ThemeHelper.theme.text);
        editText.setHintTextColor(ThemeHelper.theme.hint);
        editText.setMinHeight(toPx(ctx, 52));
        editText.setPadding(toPx(ctx, 14), toPx(ctx, 10), toPx(ctx, 14), toPx(ctx, 10));
        editText.setBackground(createRoundedBackground(ThemeHelper.theme.surface, toPx(ctx, 14), toPx(ctx, 2), ThemeHelper.theme.border));
        if (numeric) {
            // 2 is TYPE_CLASS_NUMBER and 8192 is TYPE_NUMBER_FLAG_DECIMAL, so an integer field
            // gets 2 and a decimal field gets 8194. decimal is ignored when numeric is false.
            editText.setInputType((decimal ? 8192 : 0) | 2);
        }
        editText.setOnFocusChangeListener(new FocusBackgroundListener(ctx));
        return editText;
    }

    public static EditText createDefaultTextField(Context ctx, String hint, String value, boolean numeric, int mask) {
        // Bit 2 empties the starting text and bit 4 forces a plain-text field. decimal is always
        // false on this path.
        return createTextField(ctx, hint, (mask & 2) != 0 ? "" : value, (mask & 4) != 0 ? false : numeric, false);
    }

    public static final boolean isNarrowScreen(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int i = configuration.screenWidthDp;
        // Below 360 dp the screen is always narrow. From 360 to 419 dp it counts as narrow only
        // when fontScale is above 1.25, so 400 dp at 1.3 is narrow but 400 dp at 1.2 is not.
        return i < 360 || (i < 420 && configuration.fontScale > 1.25f);
    }

    public static final Insets4 toSystemInsets(WindowInsets windowInsets) {
        int sdk = Build.VERSION.SDK_INT;
        Insets4 result;
        if (sdk >= 30) {
            // From API 30 on, one query covers the system bars and the display cutout together,
            // and the keyboard height is read separately into the last field.
            Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            Insets ime = windowInsets.getInsets(WindowInsets.Type.ime());
            result = new Insets4(bars.left, bars.top, bars.right, bars.bottom, ime.bottom);
        } else {
            DisplayCutout cutout;
            if (sdk >= 28) {
                cutout = windowInsets.getDisplayCutout();
            } else {
                cutout = null;
            }
            // Each of the left, top and right sides takes the larger of the system-window inset
            // and the cutout's safe inset; the cutout only exists from API 28. Bottom is the
            // stable inset, and the keyboard share is what the window inset adds to it. For
            // example, 900 − 126 gives 774, and the result is floored at 0.
            result = new Insets4(Math.max(windowInsets.getSystemWindowInsetLeft(), cutout != null ? cutout.getSafeInsetLeft() : 0), Math.max(windowInsets.getSystemWindowInsetTop(), cutout != null ? cutout.getSafeInsetTop() : 0), Math.max(windowInsets.getSystemWindowInsetRight(), cutout != null ? cutout.getSafeInsetRight() : 0), windowInsets.getStableInsetBottom(), Math.max(0, windowInsets.getSystemWindowInsetBottom() - windowInsets.getStableInsetBottom()));
        }
        return result;
    }

    public static final GradientDrawable createRoundedBackground(int color, float radius, int stroke, int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        // With a stroke of 0 or less no border is drawn and strokeColor has no effect.
        if (stroke > 0) {
            gradientDrawable.setStroke(stroke, strokeColor);
        }
        return gradientDrawable;
    }

    public static final FrameLayout createScrollScreen(Activity activity, LinearLayout linearLayout, View view) {
        int paddingHorizontal;
        // Screens 600 dp wide or more get 24 dp of side padding and narrower ones 16 dp. The
        // footer below reuses the same value.
        if (activity.getResources().getConfiguration().screenWidthDp >= 600) {
            paddingHorizontal = 24;
        } else {
            paddingHorizontal = 16;
        }
        linearLayout.setPadding(toPx(activity, paddingHorizontal), toPx(activity, 12), toPx(activity, paddingHorizontal), toPx(activity, 16));
        ScrollView scrollView = new ScrollView(activity);
        // fillViewport stretches short content to the full height, and clipToPadding keeps it from
        // drawing into the padding that updateScrollPadding sets.
        scrollView.setFillViewport(true);
        scrollView.setClipToPadding(true);
        CenteredFrameLayout centeredFrameLayout = new CenteredFrameLayout(activity);
        centeredFrameLayout.addView(linearLayout);
        scrollView.addView(centeredFrameLayout);
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setBackgroundColor(ThemeHelper.theme.background);
        frameLayout.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
        // The footer and the latest insets sit in Ref.ObjectRef holders, so both listeners below get the
        // same holders and the same scroll view.
        Ref.ObjectRef footerRef = new Ref.ObjectRef();
        CenteredFrameLayout centeredFrameLayout2 = new CenteredFrameLayout(activity);
        centeredFrameLayout2.addView(view);
        centeredFrameLayout2.setBackgroundColor(ThemeHelper.theme.background);
        centeredFrameLayout2.setElevation(toPx(activity, 6));
        footerRef.element = centeredFrameLayout2;
        // Width -1 (match_parent), height -2 (wrap_content) and gravity 80 (BOTTOM) pin the footer
        // over the lower edge of the scroll view.
        frameLayout.addView(centeredFrameLayout2, new FrameLayout.LayoutParams(-1, -2, 80));
        Ref.ObjectRef insetsRef = new Ref.ObjectRef();
        // Starts at zero on every side until the first insets arrive.
        insetsRef.element = new Insets4(0, 0, 0, 0, 0);
        view.setPadding(toPx(activity, paddingHorizontal), toPx(activity, 10), toPx(activity, paddingHorizontal), toPx(activity, 10));
        View view2 = (View) footerRef.element;
        if (view2 != null) {
            view2.addOnLayoutChangeListener(new ScrollAdjustListener(insetsRef, footerRef, activity, scrollView));
        }
        frameLayout.setOnApplyWindowInsetsListener(new InsetsListener(insetsRef, footerRef, activity, scrollView));
        // Requests a new insets pass, so the listener runs with the window's current values.
        frameLayout.requestApplyInsets();
        return frameLayout;
    }

    public static final void updateScrollPadding(Ref.ObjectRef insetsRef, Ref.ObjectRef footerRef, Activity activity, ScrollView scrollView) {
        Insets4 insets = (Insets4) insetsRef.element;
        // The larger of the bar inset and the keyboard height is only used when there is no
        // footer.
        int max = Math.max(insets.bottom, insets.ime);
        View footer = (View) footerRef.element;
        int height = footer != null ? footer.getHeight() : 0;
        Insets4 current = (Insets4) insetsRef.element;
        // With a footer, the bottom padding is the footer height plus 8 dp; for example, 150 px
        // plus 22 px gives 172 px at density 2.75. The side and top padding always follow the
        // latest insets.
        scrollView.setPadding(current.left, current.top, current.right, footerRef.element != null ? toPx(activity, Integer.valueOf(8)) + height : max);
    }

    public static final void setUpActivity(Activity activity) {
        Context applicationContext = activity.getApplicationContext();
        Context ctx = AppContext.appContext;
        // The shared AppContainer is rebuilt only when there is none yet or the application
        // context has changed, so later activities reuse it.
        if (ctx == null || ctx != applicationContext) {
            AppContext.appContext = applicationContext;
            AppContext.deps = new AppContainer(applicationContext);
        }
        // Fonts are loaded once per process. Each failed asset load is caught and falls back to a
        // platform face: DEFAULT for body, and DEFAULT_BOLD for the two bold faces.
        if (Fonts.body == null) {
            AssetManager assets = activity.getAssets();
            Object regular;
            try {
                regular = Typeface.createFromAsset(assets, "fonts/Mukta-Regular.ttf");
            } catch (Throwable e) {
                regular = new Result.Failure(e);
            }
            Typeface typeface = Typeface.DEFAULT;
            Fonts.body = (Typeface) (regular instanceof Result.Failure ? typeface : regular);
            Object bold;
            try {
                bold = Typeface.createFromAsset(assets, "fonts/Mukta-Bold.ttf");
            } catch (Throwable e) {
                bold = new Result.Failure(e);
            }
            Typeface typeface3 = Typeface.DEFAULT_BOLD;
            Fonts.bold = (Typeface) (bold instanceof Result.Failure ? typeface3 : bold);
            Object display;
            try {
                display = Typeface.createFromAsset(assets, "fonts/Baloo2-Bold.ttf");
            } catch (Throwable e) {
                display = new Result.Failure(e);
            }
            Typeface typeface5 = Typeface.DEFAULT_BOLD;
            Fonts.display = (Typeface) (display instanceof Result.Failure ? typeface5 : display);
        }
        ThemeHelper.applyTheme(activity);
        // getDecorView installs the window's decor if it does not exist yet, before the flags
        // below are set.
        activity.getWindow().getDecorView();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 30) {
            WindowInsetsHelper.disableDecorFit(activity.getWindow());
        } else {
            // 1792 combines LAYOUT_STABLE, LAYOUT_HIDE_NAVIGATION and LAYOUT_FULLSCREEN, so
            // content lays out behind the status and navigation bars.
            activity.getWindow().getDecorView().setSystemUiVisibility(1792);
        }
        // A colour of 0 is fully transparent, so the content drawn under the bars shows through.
        activity.getWindow().setStatusBarColor(0);
        activity.getWindow().setNavigationBarColor(0);
        if (sdk >= 29) {
            EdgeToEdge.enable(activity.getWindow());
        }
        if (sdk >= 28) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            AttributesFixer.apply(attributes);
            window.setAttributes(attributes);
        }
        if (sdk >= 30) {
            boolean light = ThemeHelper.theme == ThemeMode.LIGHT;
            WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            if (insetsController != null) {
                // 24 is APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS, which
                // gives dark bar icons on the light theme; any other theme passes 0.
                WindowInsetsHelper.applySystemBarsAppearance(insetsController, light ? 24 : 0);
            }
        } else if (sdk >= 26) {
            // 8208 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR. It is
            // OR-ed onto the existing flags so the layout flags set earlier are kept. The light
            // navigation bar flag needs API 26.
            activity.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility() | (ThemeHelper.theme == ThemeMode.LIGHT ? 8208 : 0));
        }
    }

    public static final TextView createTextView(Context ctx, CharSequence text, float size, int color, boolean bold) {
        TextView textView = new TextView(ctx);
        textView.setText(text);
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.setTypeface(bold ? Fonts.bold : Fonts.body);
        textView.setIncludeFontPadding(true);
        // Lines are spaced at 1.25 times the font's height, and no extra spacing is added.
        textView.setLineSpacing(0.0f, 1.25f);
        return textView;
    }

    public static final void showToast(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    public static final LinearLayout createVerticalLayout(Context ctx, int padding, Function1 block) {
        LinearLayout linearLayout = new LinearLayout(ctx);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(toPx(ctx, Integer.valueOf(padding)), toPx(ctx, Integer.valueOf(padding)), toPx(ctx, Integer.valueOf(padding)), toPx(ctx, Integer.valueOf(padding)));
        // Padding is set before the block runs, so the block can still read or change it.
        block.invoke(linearLayout);
        return linearLayout;
    }

    public static LinearLayout createDefaultVerticalLayout(Context ctx, int padding, Function1 block, int mask) {
        // Bit 1 zeroes the padding, and bit 2 replaces block with a MealStatsMapper(2).
        return createVerticalLayout(ctx, (mask & 1) != 0 ? 0 : padding, (mask & 2) != 0 ? new MealStatsMapper(2) : block);
    }
}

/*
 * Builds the onboarding screen's pieces as builder callbacks: each instance receives a container
 * view and fills it according to index. The page-body branch nests further instances for the dots,
 * language row, sex row, goal chips and privacy card, as the current page needs them. Both the
 * body and the bottom buttons read the activity's page and profile at the moment they run. Their
 * buttons and chips are wired to OnboardingAction or ProfileActions instances that change that
 * state. On page 1 the three text fields are also stored on the activity.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.math.MathKt;
import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Language;
import app.nutrition.UnitSystem;

import cloud.zenvito.paroso.OnboardingActivity;
import cloud.zenvito.paroso.R;

import java.util.List;

/** Fills one part of the onboarding layout; {@code index} selects which part. */
public final class OnboardingScreen implements Function1 {
    /**
     * This value is fixed at construction, and invoke switches on it every time it runs.
     */
    public final int index;
    public final OnboardingActivity activity;

    public OnboardingScreen(OnboardingActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    /**
     * Dispatches on index. 0 builds the page dots, 1 the language buttons, 2 the sex buttons, 3
     * the goal chips, 4 the privacy card, 5 the page body, and any other value the bottom buttons.
     * Always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        OnboardingActivity onboardingActivity = this.activity;
        // isMale starts true and is cleared in case 2 only when the profile's sex is not MALE; no
        // other branch reads it.
        boolean isMale = true;
        switch (this.index) {
            case 0: {
                // Each branch casts obj to the container type it expects, so an index paired with
                // the wrong kind of container throws ClassCastException.
                LinearLayout dotRow = (LinearLayout) obj;
                // A null container makes this check throw before anything is added.
                Intrinsics.checkNotNullParameter(dotRow, "$this$hbox");
                dotRow.setGravity(17);
                // one dot per page, the current page's dot is wider and highlighted
                for (int dot = 0; dot < 3; dot++) {
                    // Each dot starts muted and turns accent when it matches the current page.
                    // Three dots are drawn, one for each page body case 5 can build: page 0, page
                    // 1 and any later page. With page 1, dot 1 is accent and 28 dp wide, while
                    // dots 0 and 2 stay muted at 10 dp; a page above 2 highlights no dot.
                    int color = ThemeHelper.theme.muted;
                    View view = new View(dotRow.getContext());
                    if (dot == onboardingActivity.page) {
                        color = ThemeHelper.theme.accent;
                    }
                    view.setBackground(ViewFactoryKt.createRoundedBackground(color, ViewFactoryKt.toPx(onboardingActivity, 4), 0, 0));
                    boolean current = dot == onboardingActivity.page;
                    int width = current ? ViewFactoryKt.toPx(onboardingActivity, 28) : ViewFactoryKt.toPx(onboardingActivity, 10);
                    int height = ViewFactoryKt.toPx(onboardingActivity, 8);
                    ViewFactoryKt.addViewWithMargins(dotRow, view, width, height, 0.0f, 0, 6, 24);
                }
                break;
            }
            case 1: {
                LinearLayout languageRow = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(languageRow, "$this$hbox");
                // Each language button is marked selected when AppContext.currentLanguage matches
                // it. The first button's press runs OnboardingAction 0, and the English button
                // runs 1.
                ViewFactoryKt.addViewWithMargins(languageRow, ViewFactoryKt.createTextButton(onboardingActivity, "\u0939\u093f\u0902\u0926\u0940", AppContext.currentLanguage() == Language.HI, 0, new OnboardingAction(onboardingActivity, 0)), -2, 0, 0.0f, 0, 10, 28);
                ViewFactoryKt.addViewWithMargins(languageRow, ViewFactoryKt.createTextButton(onboardingActivity, "English", AppContext.currentLanguage() == Language.EN, 0, new OnboardingAction(onboardingActivity, 1)), -2, 0, 0.0f, 0, 0, 60);
                break;
            }
            case 2: {
                LinearLayout sexRow = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(sexRow, "$this$hbox");
                String female = AppContext.getString2("female");
                // When the profile's sex is neither FEMALE nor MALE, neither button is drawn
                // selected.
                boolean isFemale = onboardingActivity.profile.sex == Gender.FEMALE;
                ViewFactoryKt.addViewWithMargins(sexRow, ViewFactoryKt.createTextButton(onboardingActivity, female, isFemale, 0, new OnboardingAction(onboardingActivity, 2)), -2, 0, 0.0f, 0, 10, 28);
                String male = AppContext.getString2("male");
                if (onboardingActivity.profile.sex != Gender.MALE) {
                    isMale = false;
                }
                ViewFactoryKt.addViewWithMargins(sexRow, ViewFactoryKt.createTextButton(onboardingActivity, male, isMale, 0, new OnboardingAction(onboardingActivity, 3)), -2, 0, 0.0f, 0, 0, 60);
                break;
            }
            case 3: {
                FlowLayout flowLayout = (FlowLayout) obj;
                Intrinsics.checkNotNullParameter(flowLayout, "$this$flow");
                // The three goals appear in a fixed order: lose, maintain, gain. Each pair links a
                // GoalType to the string key for its label.
                for (Pair entry : (List<Pair>) CollectionsKt.listOf(new Pair[]{new Pair(GoalType.LOSE, "goal_lose"), new Pair(GoalType.MAINTAIN, "goal_maintain"), new Pair(GoalType.GAIN, "goal_gain")})) {
                    GoalType goalType = (GoalType) entry.getFirst();
                    String label = AppContext.getString2((String) entry.getSecond());
                    boolean selected = onboardingActivity.profile.goal == goalType;
                    // The chip matching profile.goal is drawn selected. Each chip's press goes to
                    // a ProfileActions given the activity, that chip's GoalType and 3.
                    flowLayout.addView(ViewFactoryKt.createTextButton(onboardingActivity, label, selected, 0, new ProfileActions(onboardingActivity, goalType, 3)));
                }
                break;
            }
            case 4: {
                LinearLayout privacyCard = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(privacyCard, "$this$card");
                // The card holds only the privacy title and body strings, and it is built through
                // createPaddedColumn on the last page.
                ViewFactoryKt.addViewWithMargins(privacyCard, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("privacy_title"), 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(privacyCard, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("privacy_body"), 14.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 4, 0, 46);
                break;
            }
            case 5: {
                LinearLayout column = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(column, "$this$vbox");
                // On every page the dot row comes first, then a spacer of 20, then that page's own
                // content.
                LinearLayout dotRow = ViewFactoryKt.createRow(onboardingActivity, new OnboardingScreen(onboardingActivity, 0));
                ViewFactoryKt.addViewWithMargins(column, dotRow, 0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(column, 20);
                int page = onboardingActivity.page;
                // Page 0 shows the logo, the app name, the intro title and body, and the language
                // choice row.
                if (page == 0) {
                    ImageView imageView = new ImageView(column.getContext());
                    imageView.setImageResource(R.drawable.ic_logo);
                    // The logo is drawn at 96 by 96 dp over an accent-coloured background from
                    // createRoundedBackground.
                    imageView.setBackground(ViewFactoryKt.createRoundedBackground(ThemeHelper.theme.accent, ViewFactoryKt.toPx(onboardingActivity, 28), 0, 0));
                    ViewFactoryKt.addViewWithMargins(column, imageView, ViewFactoryKt.toPx(onboardingActivity, 96), ViewFactoryKt.toPx(onboardingActivity, 96), 0.0f, 0, 0, 56);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createDisplayText(onboardingActivity, AppContext.getString2("app"), 34.0f, ThemeHelper.theme.accent), 0, 0, 0.0f, 16, 0, 46);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createDisplayText(onboardingActivity, AppContext.getString2("ob1_title"), 26.0f, ThemeHelper.theme.text), 0, 0, 0.0f, 8, 0, 46);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("ob1_body"), 17.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 8, 0, 46);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("choose_lang"), 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 24, 0, 46);
                    LinearLayout languageRow = ViewFactoryKt.createRow(onboardingActivity, new OnboardingScreen(onboardingActivity, 1));
                    ViewFactoryKt.addViewWithMargins(column, languageRow, 0, 0, 0.0f, 8, 0, 46);
                } else if (page == 1) {
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createDisplayText(onboardingActivity, AppContext.getString2("ob2_title"), 26.0f, ThemeHelper.theme.text), 0, 0, 0.0f, 0, 0, 62);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("ob2_body"), 16.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 8, 0, 46);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("sex"), 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 16, 0, 46);
                    // The sex row is built by index 2, so its selected button reflects profile.sex
                    // at the time the page is drawn.
                    LinearLayout sexRow = ViewFactoryKt.createRow(onboardingActivity, new OnboardingScreen(onboardingActivity, 2));
                    ViewFactoryKt.addViewWithMargins(column, sexRow, 0, 0, 0.0f, 6, 0, 46);
                    String ageText = String.valueOf(onboardingActivity.profile.age);
                    EditText ageField = ViewFactoryKt.createTextField(onboardingActivity, AppContext.getString2("age"), ageText, true, true);
                    ageField.setSingleLine();
                    onboardingActivity.ageInput = ageField;
                    // height is stored in cm and shown in inches for US units
                    String heightText = AppContext.getUnits().massUnit == UnitSystem.US ? String.valueOf(MathKt.roundToInt(onboardingActivity.profile.heightCm / 2.54d)) : String.valueOf(onboardingActivity.profile.heightCm);
                    // With US units, a stored 170 cm becomes 170 / 2.54 ≈ 66.9 before
                    // MathKt.roundToInt. The height label below tests the same massUnit, so the value
                    // and its unit always agree.
                    String heightLabel = AppContext.getString2("height");
                    EditText heightField = ViewFactoryKt.createTextField(onboardingActivity, heightLabel, heightText, true, true);
                    heightField.setSingleLine();
                    onboardingActivity.heightInput = heightField;
                    String weightLabel = AppContext.getString2("weight");
                    // The weight text comes from the unit helper's formatMass applied to the
                    // stored kilograms. The title suffix below picks lb or kg from massUnit on its
                    // own.
                    String formatMass = AppContext.getUnits().formatMass(onboardingActivity.profile.weightKg);
                    EditText weightField = ViewFactoryKt.createTextField(onboardingActivity, weightLabel, formatMass, true, true);
                    weightField.setSingleLine();
                    onboardingActivity.weightInput = weightField;
                    // In the column each of age, height and weight gets its label and then its
                    // field, followed by the goal label and chips.
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("age"), 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 12, 0, 46);
                    // These checks throw through Intrinsics.throwUninitializedPropertyAccessException if a field was
                    // not set. The throw null only ends the branch for the compiler.
                    EditText ageEdit = onboardingActivity.ageInput;
                    if (ageEdit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("age");
                        throw null;
                    }
                    ViewFactoryKt.addViewWithMargins(column, ageEdit, 0, 0, 0.0f, 4, 0, 46);
                    // The height title is the "height" string followed by " (in)" for US units or
                    // " (cm)" otherwise.
                    StringBuilder heightTitle = new StringBuilder();
                    heightTitle.append(AppContext.getString2("height"));
                    heightTitle.append(" (");
                    heightTitle.append(AppContext.getUnits().massUnit == UnitSystem.US ? "in" : "cm");
                    heightTitle.append(')');
                    String heightTitleText = heightTitle.toString();
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, heightTitleText, 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 8, 0, 46);
                    EditText heightEdit = onboardingActivity.heightInput;
                    if (heightEdit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("heightIn");
                        throw null;
                    }
                    ViewFactoryKt.addViewWithMargins(column, heightEdit, 0, 0, 0.0f, 4, 0, 46);
                    StringBuilder weightTitle = new StringBuilder();
                    weightTitle.append(AppContext.getString2("weight"));
                    weightTitle.append(" (");
                    // The weight title likewise takes " (lb)" for US units and " (kg)" for any
                    // other unit system.
                    weightTitle.append(AppContext.getUnits().massUnit == UnitSystem.US ? "lb" : "kg");
                    weightTitle.append(')');
                    String weightTitleText = weightTitle.toString();
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, weightTitleText, 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 8, 0, 46);
                    EditText weightEdit = onboardingActivity.weightInput;
                    if (weightEdit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weightIn");
                        throw null;
                    }
                    ViewFactoryKt.addViewWithMargins(column, weightEdit, 0, 0, 0.0f, 4, 0, 46);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("goal"), 15.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 12, 0, 46);
                    // The goal chips go in a FlowLayout, so they wrap onto further rows when they
                    // don't fit the width.
                    FlowLayout goalFlow = ViewFactoryKt.createFlowLayout(onboardingActivity, new OnboardingScreen(onboardingActivity, 3));
                    ViewFactoryKt.addViewWithMargins(column, goalFlow, 0, 0, 0.0f, 6, 0, 46);
                } else {
                    // Every page other than 0 and 1 gets the closing title and body, then the
                    // privacy card built by index 4.
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createDisplayText(onboardingActivity, AppContext.getString2("ob3_title"), 26.0f, ThemeHelper.theme.text), 0, 0, 0.0f, 0, 0, 62);
                    ViewFactoryKt.addViewWithMargins(column, ViewFactoryKt.createTextView(onboardingActivity, AppContext.getString2("ob3_body"), 17.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 8, 0, 46);
                    LinearLayout paddedColumn = ViewFactoryKt.createPaddedColumn(onboardingActivity, new OnboardingScreen(onboardingActivity, 4));
                    ViewFactoryKt.addViewWithMargins(column, paddedColumn, 0, 0, 0.0f, 16, 0, 46);
                }
                break;
            }
            default: {
                LinearLayout buttons = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(buttons, "$this$vbox");
                int page = onboardingActivity.page;
                // On page 0 a single Next button runs action 4, which moves to page 1 without
                // saving.
                if (page == 0) {
                    String next = AppContext.getString2("next");
                    ViewFactoryKt.addViewWithMargins(buttons, ViewFactoryKt.createButton(0, 0, 14, new OnboardingAction(onboardingActivity, 4), onboardingActivity, next), 0, 0, 0.0f, 0, 0, 62);
                } else if (page == 1) {
                    String next = AppContext.getString2("next");
                    // On page 1, Next runs action 5, which saves the profile before page 2, and
                    // Skip runs action 6, which moves on without saving.
                    ViewFactoryKt.addViewWithMargins(buttons, ViewFactoryKt.createButton(0, 0, 14, new OnboardingAction(onboardingActivity, 5), onboardingActivity, next), 0, 0, 0.0f, 0, 0, 62);
                    String skip = AppContext.getString2("skip");
                    ViewFactoryKt.addViewWithMargins(buttons, ViewFactoryKt.createButton(0, 0, 12, new OnboardingAction(onboardingActivity, 6), onboardingActivity, skip), 0, 0, 0.0f, 8, 0, 46);
                } else {
                    // Any later page offers the start-scan button with the camera icon, which runs
                    // action 7 and completeOnboarding(true). Its Skip button runs action 8, which
                    // reaches completeOnboarding(false) through OnboardingAction's default branch.
                    String startScan = AppContext.getString2("start_scan");
                    ViewFactoryKt.addViewWithMargins(buttons, ViewFactoryKt.createButton(R.drawable.ic_photo_camera, 0, 10, new OnboardingAction(onboardingActivity, 7), onboardingActivity, startScan), 0, 0, 0.0f, 0, 0, 62);
                    String skip = AppContext.getString2("skip");
                    ViewFactoryKt.addViewWithMargins(buttons, ViewFactoryKt.createButton(0, 0, 12, new OnboardingAction(onboardingActivity, 8), onboardingActivity, skip), 0, 0, 0.0f, 8, 0, 46);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

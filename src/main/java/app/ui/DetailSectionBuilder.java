/*
 * Fills one container of the daily detail section, with the branch picked by kind. Kind 0 lays out
 * a horizontal row that holds a kind-2 builder's weight column next to a button for logging
 * weight. Kind 1 writes the exercise heading and a summary of the exercises with the total energy
 * burned. Any other kind writes the weight heading and the latest weight in the user's mass unit.
 * Kind 1 reads the list as exercises and the weight branch reads it as weight entries, so each
 * caller must pass the list type its kind expects.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.math.MathKt;
import app.card.NumberFormatter;
import app.card.ViewFactoryKt;
import app.nutrition.Exercise;
import app.nutrition.UnitPreferences;
import app.nutrition.UnitSystem;
import app.nutrition.WeightEntry;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DetailSectionBuilder implements Function1 {
    /**
     * Picks the branch in invoke: 0 and 1 have their own layouts, and every other value takes the
     * weight layout.
     */
    public final int kind;
    public final MainActivity activity;
    /**
     * Kind 1 casts these to Exercise, and the weight branch casts its last element to WeightEntry.
     */
    public final List items;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                LinearLayout hbox = (LinearLayout) obj;
                // The nested builder reuses this activity and list with kind 2, so the weight text
                // takes the row's free width (weight 1.0) while the add button keeps a fixed 48 dp
                // square.
                ViewFactoryKt.addViewWithMargins(hbox, ViewFactoryKt.createDefaultVerticalLayout(this.activity, 0, new DetailSectionBuilder(this.activity, this.items, 2), 1), 0, 0, 1.0f, 0, 0, 52);
                MainActivity act = this.activity;
                ImageView icon = ViewFactoryKt.createDefaultIconButton(act, R.drawable.ic_add, AppContext.getString2("log_weight"), new MainActions(18, act));
                int px = ViewFactoryKt.toPx(act, 48);
                int px2 = ViewFactoryKt.toPx(act, 48);
                ViewFactoryKt.addViewWithMargins(hbox, icon, px, px2, 0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            }
            case 1: {
                LinearLayout vbox = (LinearLayout) obj;
                String exHead = AppContext.getString2("exercise");
                ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createTextView(this.activity, exHead, 16.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 0, 0, 62);
                List list = this.items;
                String exLine;
                // An empty list shows a prompt to add exercise instead of a summary.
                if (list.isEmpty()) {
                    exLine = AppContext.getString2("add_exercise");
                } else {
                    // Joins every entry with commas, since -1 means no limit on the count; a
                    // MealStatsMapper of kind 1 turns each entry into text.
                    String names = CollectionsKt.joinToString(list, ", ", "", "", -1, "...", new MealStatsMapper(1));
                    Iterator iterator = list.iterator();
                    // Sums kcal over all entries: entries of 120 and 80 give 200, which goes after
                    // the names through the localized burned template.
                    int burned = 0;
                    while (iterator.hasNext()) {
                        burned += ((Exercise) iterator.next()).kcal;
                    }
                    exLine = names + "  \u00b7  " + AppContext.localizedFormat("burned", AppContext.formatEnergyInt(burned));
                }
                ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createTextView(this.activity, exLine, 14.0f, ThemeHelper.theme.textSecondary, false), 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
            default: {
                LinearLayout vbox2 = (LinearLayout) obj;
                String hdr = AppContext.getString2("weight");
                ViewFactoryKt.addViewWithMargins(vbox2, ViewFactoryKt.createTextView(this.activity, hdr, 16.0f, ThemeHelper.theme.text, true), 0, 0, 0.0f, 0, 0, 62);
                String lastLine;
                // The last element counts as the latest weight; an empty list gives null and the
                // weight_none text.
                WeightEntry last2 = (WeightEntry) CollectionsKt.lastOrNull(this.items);
                if (last2 != null) {
                    UnitPreferences units = AppContext.getUnits();
                    UnitSystem us = UnitSystem.US;
                    UnitSystem system = units.massUnit;
                    double weight = last2.weight;
                    StringBuilder builder;
                    String suffix;
                    if (system == us) {
                        // Weights are held in kilograms; for US units 70.0 kg times 2.20462 is
                        // 154.32, which rounds to 154 and shows as 154 lb.
                        int pounds = MathKt.roundToInt(weight * 2.20462);
                        builder = new StringBuilder();
                        builder.append(pounds);
                        suffix = " lb";
                    } else {
                        // Other systems keep kilograms to one decimal: 70.26 becomes 702.6, rounds
                        // to 703, then divides back to 70.3 before formatting.
                        String kilos = NumberFormatter.format(Math.round(weight * 10) / 10.0);
                        builder = new StringBuilder();
                        builder.append(kilos);
                        suffix = " kg";
                    }
                    lastLine = builder.append(suffix).toString();
                    if (lastLine == null) {
                        lastLine = AppContext.getString2("weight_none");
                    }
                } else {
                    lastLine = AppContext.getString2("weight_none");
                }
                ViewFactoryKt.addViewWithMargins(vbox2, ViewFactoryKt.createTextView(this.activity, lastLine, 14.0f, ThemeHelper.theme.textSecondary, false), 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
        }
    }

    public DetailSectionBuilder(MainActivity activity, List items, int i2) {
        this.kind = i2;
        this.activity = activity;
        this.items = items;
    }
}

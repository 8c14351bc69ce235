/*
 * Two fixed sets of dish id strings, one for sweet and one for fried dishes. An id can be in both,
 * as jalebi and gulab_jamun are, so checks against the two sets are independent.
 */
package app.nutrition;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class DishSets {
    public static final Set sweetIds = SetsKt.setOf(new String[]{
            "gulab_jamun", "jalebi", "rasgulla", "kheer", "gajar_halwa",
            "sooji_halwa", "ladoo", "barfi", "lassi", "mango_shake", "nimbu_pani",
            "cola", "sweet_chutney", "chai", "coffee", "cornflakes_milk"});
    public static final Set friedIds = SetsKt.setOf(new String[]{
            "puri", "bhatura", "samosa", "kachori", "pakora", "vada_pav", "medu_vada",
            "pani_puri", "chips", "papad_fried", "fish_fry", "chicken_fried", "sev_namkeen",
            "jalebi", "gulab_jamun", "aloo_tikki"});
}

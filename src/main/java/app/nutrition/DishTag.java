/*
 * Four dish labels, each with an English text in name and a second text in nameHi. The field name
 * sits beside the enum's own name() method, which still returns the identifier such as FRIED.
 */
package app.nutrition;

public enum DishTag {
    HIGH_CARB("High carb", "\u091c\u093c\u094d\u092f\u093e\u0926\u093e \u0915\u093e\u0930\u094d\u092c"),
    SUGARY("Has sugar", "\u091a\u0940\u0928\u0940 \u0935\u093e\u0932\u093e"),
    GOOD_PROTEIN("Good protein", "\u0905\u091a\u094d\u091b\u093e \u092a\u094d\u0930\u094b\u091f\u0940\u0928"),
    FRIED("Fried", "\u0924\u0932\u093e \u0939\u0941\u0906");

    public final String name;
    public final String nameHi;

    DishTag(String en, String hi) {
        this.name = en;
        this.nameHi = hi;
    }
}
